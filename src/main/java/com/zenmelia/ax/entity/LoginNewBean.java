/*
 * Login response wrapper with a single private rspData payload. It extends no base bean, so it has
 * no error fields.
 */
package com.zenmelia.ax.entity;

/**
 * 登录
 */

public class LoginNewBean {
    private LoginNewBeanRspData rspData;

    public LoginNewBeanRspData getRspData() {
        return rspData;
    }

    public void setRspData(LoginNewBeanRspData rspData) {
        this.rspData = rspData;
    }

}
