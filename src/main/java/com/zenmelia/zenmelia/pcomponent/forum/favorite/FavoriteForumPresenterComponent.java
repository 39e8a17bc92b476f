/*
 * Declares the favorite-forum Dagger component: it depends on AppComponent, takes bindings from
 * FavoriteForumPresenterModule and ForumModule, and lets a FavoriteFragment be injected or its
 * presenter fetched.
 */
package com.zenmelia.zenmelia.pcomponent.forum.favorite;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.forum.favorite.FavoriteFragment;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.favorite.FavoriteForumPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.favorite.FavoriteForumPresenter;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {FavoriteForumPresenterModule.class, ForumModule.class}
)
public interface FavoriteForumPresenterComponent {
    // Returns the same fragment it was given, once injection is done.
    FavoriteFragment inject(FavoriteFragment favorite);

    FavoriteForumPresenter getPresenter();

}
