/*
 * Declares initUI with a uid string and two ints, tabSelected by index, and no-argument follow and
 * share.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me.info;

public interface IMyInfoPresenter {
    void initUI(String uid, int index, int i);

    void  tabSelected(int index);

    void follow();

    void share();
}
