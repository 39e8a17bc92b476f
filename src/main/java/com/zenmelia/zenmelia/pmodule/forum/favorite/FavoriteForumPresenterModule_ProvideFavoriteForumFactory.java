package com.zenmelia.zenmelia.pmodule.forum.favorite;

import com.zenmelia.zenmelia.fragment.forum.favorite.FavoriteFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FavoriteFragment from FavoriteForumPresenterModule.provideFavoriteForum, called anew on
 * every get.
 */
public final class FavoriteForumPresenterModule_ProvideFavoriteForumFactory implements Factory<FavoriteFragment> {
  /**
   * Only the module is kept; no FavoriteFragment is held between calls.
   */
  private final FavoriteForumPresenterModule module;

  public FavoriteForumPresenterModule_ProvideFavoriteForumFactory(FavoriteForumPresenterModule module) {
    this.module = module;
  }

  @Override
  public FavoriteFragment get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFavoriteForum(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Accepts a null module; the resulting NullPointerException appears only when get() calls
   * provideFavoriteForum.
   */
  public static Factory<FavoriteFragment> create(FavoriteForumPresenterModule module) {
    return new FavoriteForumPresenterModule_ProvideFavoriteForumFactory(module);
  }
}
