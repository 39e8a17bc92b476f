package com.zenmelia.zenmelia.presenter.ipresenter.bind;

/**
 * 手机号绑定第二步
 */

public interface IMobileBind2Presenter {
    /**
     * 提交
     */
    void submit();

    /**
     * 发送验证码
     */
    void sendCode();
}
