/*
 * Yields ForumFragmentPresenter objects for a Dagger graph by fetching the fragment and the
 * interactor from the Providers set in the constructor and passing them to the module's
 * provideFragmentForumPresenter. get() keeps no state between calls, so each call builds a fresh
 * presenter.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.fragment.forum.FragmentForum;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentForumPresenterModule_ProvideFragmentForumPresenterFactory
    implements Factory<ForumFragmentPresenter> {
  private final FragmentForumPresenterModule module;

  private final Provider<FragmentForum> fragmentForumProvider;

  private final Provider<ForumInteractor> interactorProvider;

  public FragmentForumPresenterModule_ProvideFragmentForumPresenterFactory(
      FragmentForumPresenterModule module,
      Provider<FragmentForum> fragmentForumProvider,
      Provider<ForumInteractor> interactorProvider) {
    this.module = module;
    this.fragmentForumProvider = fragmentForumProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ForumFragmentPresenter get() {
    // The fragment Provider is queried before the interactor Provider because Java evaluates
    // arguments left to right.
    ForumFragmentPresenter provided =
        module.provideFragmentForumPresenter(fragmentForumProvider.get(), interactorProvider.get());
    // A null result would fail fast here with a fixed message instead of reaching the fragment's
    // injection point.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ForumFragmentPresenter> create(
      FragmentForumPresenterModule module,
      Provider<FragmentForum> fragmentForumProvider,
      Provider<ForumInteractor> interactorProvider) {
    return new FragmentForumPresenterModule_ProvideFragmentForumPresenterFactory(
        module, fragmentForumProvider, interactorProvider);
  }
}
