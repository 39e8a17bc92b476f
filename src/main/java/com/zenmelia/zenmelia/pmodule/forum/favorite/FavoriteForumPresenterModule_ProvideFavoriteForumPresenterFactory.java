/*
 * Builds a FavoriteForumPresenter on demand. It takes the fragment and the ForumInteractor from
 * their providers and passes them to FavoriteForumPresenterModule.provideFavoriteForumPresenter.
 * The module and both providers are fixed at construction, usually through create. Nothing is
 * cached here: each get call queries both providers again and builds a new presenter, so any
 * one-per-scope reuse has to come from whatever wraps this factory.
 */
package com.zenmelia.zenmelia.pmodule.forum.favorite;

import com.zenmelia.zenmelia.fragment.forum.favorite.FavoriteFragment;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.favorite.FavoriteForumPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteForumPresenterModule_ProvideFavoriteForumPresenterFactory implements Factory<FavoriteForumPresenter> {
  private final FavoriteForumPresenterModule module;

  private final Provider<FavoriteFragment> fragmentProvider;

  private final Provider<ForumInteractor> interactorProvider;

  public FavoriteForumPresenterModule_ProvideFavoriteForumPresenterFactory(FavoriteForumPresenterModule module, Provider<FavoriteFragment> fragmentProvider, Provider<ForumInteractor> interactorProvider) {  
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FavoriteForumPresenter get() {  
    // Java evaluates arguments left to right, so the fragment provider is queried before the
    // interactor provider, matching the parameter order of the module method.
    FavoriteForumPresenter result = module.provideFavoriteForumPresenter(fragmentProvider.get(), interactorProvider.get());
    // The provides method is not declared @Nullable, so a null result is rejected here and never
    // reaches callers.
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FavoriteForumPresenter> create(FavoriteForumPresenterModule module, Provider<FavoriteFragment> fragmentProvider, Provider<ForumInteractor> interactorProvider) {  
    return new FavoriteForumPresenterModule_ProvideFavoriteForumPresenterFactory(module, fragmentProvider, interactorProvider);
  }
}
