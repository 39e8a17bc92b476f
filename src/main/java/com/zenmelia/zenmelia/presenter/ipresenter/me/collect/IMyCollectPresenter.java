/*
 * Declares a no-argument initUI and tabSelected, which takes an int index.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me.collect;

public interface IMyCollectPresenter {

    void initUI();

    void tabSelected(int index);
}
