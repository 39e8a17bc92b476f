/*
 * Declares one no-argument operation, initUI, which returns nothing.
 */
package com.zenmelia.zenmelia.presenter.ipresenter.forum.favorite;

public interface IFavoriteForumPresenter {
    void initUI();
}
