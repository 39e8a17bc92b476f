/*
 * Pairs a no-argument initUI with tabSelected, which takes an int tab index.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.me.comment;

public interface IMyCommentPresenter {
    void initUI();

    void tabSelected(int index);
}
