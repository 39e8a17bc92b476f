/*
 * Extends IBaseLoginPresenter, so implementers must also supply login and wechatLogin. It adds
 * initUI and initClear.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.login;

import com.zenmelia.zenmelia.presenter.ipresenter.login.base.IBaseLoginPresenter;

/**
 * 密码登录
 */

public interface ILoginActivityPresenter extends IBaseLoginPresenter {

    void initUI();

    void initClear();
}
