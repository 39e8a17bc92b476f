package com.zenmelia.zenmelia.presenter.ipresenter.login;

import com.zenmelia.zenmelia.presenter.ipresenter.login.base.IBaseLoginPresenter;

/**
 * 快速登录
 */

public interface IFastLoginPresenter extends IBaseLoginPresenter {
    /**
     * 发送验证码
     */
    void sendCode();
}
