/*
 * Shared base that declares initUI over three ints, a no-argument reload, and the observerCreate
 * and observerDestroy hooks.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.home.base;

public interface IHomeBasePresenter {
    void initUI(int id,int channelId,int topColor);
    void reload();
    void observerCreate();
    void observerDestroy();
}
