package com.zenmelia.zenmelia.presenter.ipresenter.forget;

/**
 * Second step of the password reset flow, after the code has been sent.
 */
public interface IForget2Presenter {
    /**
     * 修改密码
     */
    void forget();

    /**
     * 初始化界面
     *
     * @param mobile 手机号码
     * @param code   验证码
     */
    void initUI(String mobile, String code);
}
