/*
 * Declares initUI and initUser, plus getters that return a name string and two int counts.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me;

public interface IMeFragmentPresenter {

    void initUI();

    void initUser();

    String getName();

    int getNewsNum();

    int getLikeNum();
}
