/*
 * Builds a NormalForumPresenter on demand. It takes the fragment and the ForumInteractor from
 * their providers and passes them to NormalForumPresenterModule.provideNormalForumPresenter. The
 * module and both providers are fixed at construction, normally through create. Each get call
 * queries both providers and builds a new presenter, with no caching of its own.
 */
package com.zenmelia.zenmelia.pmodule.forum.normal;

import com.zenmelia.zenmelia.fragment.forum.normal.NormalFragment;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.normal.NormalForumPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NormalForumPresenterModule_ProvideNormalForumPresenterFactory implements Factory<NormalForumPresenter> {
  private final NormalForumPresenterModule module;

  private final Provider<NormalFragment> fragmentProvider;

  private final Provider<ForumInteractor> interactorProvider;

  public NormalForumPresenterModule_ProvideNormalForumPresenterFactory(NormalForumPresenterModule module, Provider<NormalFragment> fragmentProvider, Provider<ForumInteractor> interactorProvider) {  
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NormalForumPresenter get() {  
    // Arguments are evaluated left to right, so the fragment provider is queried before the
    // interactor provider.
    NormalForumPresenter result = module.provideNormalForumPresenter(fragmentProvider.get(), interactorProvider.get());
    // The provides method is not @Nullable, so a null result throws NullPointerException and is
    // never returned.
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<NormalForumPresenter> create(NormalForumPresenterModule module, Provider<NormalFragment> fragmentProvider, Provider<ForumInteractor> interactorProvider) {  
    return new NormalForumPresenterModule_ProvideNormalForumPresenterFactory(module, fragmentProvider, interactorProvider);
  }
}
