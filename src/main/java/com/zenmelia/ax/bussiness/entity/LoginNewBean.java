/*
 * Wraps the user data found under the response's "rspData" key at login.
 */
package com.zenmelia.ax.bussiness.entity;

import com.zenmelia.ax.bussiness.entitys.UserDataBean;

/**
 * 登录
 *
 */
public class LoginNewBean {
	private UserDataBean rspData;

	public UserDataBean getRspData() {
		return rspData;
	}

	public void setRspData(UserDataBean rspData) {
		this.rspData = rspData;
	}

}
