/*
 * Declares four no-argument actions: initUI, sendCode, next and wechatLogin.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.reg;

public interface IRegActivityPresenter {
    void initUI();

    void sendCode();

    void next();

    void wechatLogin();
}
