/*
 * Pairs a favourite-forum view with a forum interactor by storing both in fields when the
 * presenter is constructed; initUI takes no arguments and touches neither field.
 */
package com.zenmelia.zenmelia.presenter.presenter.forum.favorite;

import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.favorite.IFavoriteForumPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.favorite.IFavoriteView;

public class FavoriteForumPresenter implements IFavoriteForumPresenter {
    private static final String TAG = "FavoriteForumPresenter";

    private IFavoriteView mView;
    private ForumInteractor mInteractor;

    public FavoriteForumPresenter(IFavoriteView view,ForumInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {

    }
}
