/*
 * Inherits login and wechatLogin from IBaseLoginPresenter, and its only own member is sendCode.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.login;

import com.zenmelia.zenmelia.presenter.ipresenter.login.base.IBaseLoginPresenter;

public interface IOldUserInfoPresenter extends IBaseLoginPresenter{
    /**
     * 发送验证码给手机
     */
    void sendCode();
}
