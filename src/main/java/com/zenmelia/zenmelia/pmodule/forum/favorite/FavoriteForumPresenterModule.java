/*
 * Dagger module that exposes the FavoriteFragment passed to its constructor and builds a
 * FavoriteForumPresenter from that fragment and a ForumInteractor, which the rest of the graph
 * must supply. Both bindings are ActivityScope, so within one scoped component each resolves to a
 * single instance.
 */
package com.zenmelia.zenmelia.pmodule.forum.favorite;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.forum.favorite.FavoriteFragment;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.favorite.FavoriteForumPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FavoriteForumPresenterModule {
    /**
     * Only the constructor assigns this, and provideFavoriteForum returns it unchanged, so every
     * FavoriteFragment request served by this module gets the same reference.
     */
    private FavoriteFragment mFragment;

    public FavoriteForumPresenterModule(FavoriteFragment fragment) {
        mFragment = fragment;
    }

    @ActivityScope
    @Provides
    FavoriteFragment provideFavoriteForum() {
        return mFragment;
    }

    @ActivityScope
    @Provides
    FavoriteForumPresenter provideFavoriteForumPresenter(FavoriteFragment favoriteFragment, ForumInteractor forumInteractor) {
        return new FavoriteForumPresenter(favoriteFragment, forumInteractor);
    }

}
