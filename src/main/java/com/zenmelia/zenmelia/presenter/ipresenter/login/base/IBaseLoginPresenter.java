/*
 * Common base that requires no-argument login and wechatLogin from every interface that extends
 * it.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.login.base;

public interface IBaseLoginPresenter {
    void login();

    void wechatLogin();
}
