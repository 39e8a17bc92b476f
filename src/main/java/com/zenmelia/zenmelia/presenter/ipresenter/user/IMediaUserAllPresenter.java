/*
 * Presenter contract with separate calls to set up the screen and to set up its list.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.user;

public interface IMediaUserAllPresenter {
    void initUI();
    void initList();
}
