/*
 * Declares a no-argument initUI and a tabSelected call that takes an int index.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me.like;

public interface IMyLikePresenter {

    void initUI();

    void tabSelected(int index);
}
