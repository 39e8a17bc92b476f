/*
 * Declares two no-argument actions, submit and sendCode.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.pwdchange;

public interface IPasswordChangePresenter {
    void submit();

    void sendCode();
}
