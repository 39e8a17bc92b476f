/*
 * Message screen presenter contract exposing a single setup call.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.user;

public interface IMessagePresenter {
    void initUI();
}
