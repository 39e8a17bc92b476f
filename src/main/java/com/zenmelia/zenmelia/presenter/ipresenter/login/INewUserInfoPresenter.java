/*
 * Extends IBaseLoginPresenter's login and wechatLogin, adding a no-argument agree alongside the
 * documented sendCode.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.login;

import com.zenmelia.zenmelia.presenter.ipresenter.login.base.IBaseLoginPresenter;

public interface INewUserInfoPresenter extends IBaseLoginPresenter{
    void agree();
    /**
     * 发送手机验证码
     */
    void sendCode();
}
