/*
 * Declares three no-argument actions for one screen: initUI, sendCode and next.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forget;

public interface IForgetPresenter {
    /**
     * 发送验证码
     */
    void sendCode();

    /**
     * 跳转至第二步
     */
    void next();

    /**
     * 初始化界面
     */
    void initUI();
}
