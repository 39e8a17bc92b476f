/*
 * Creates ForumInfoActivityPresenter objects for a Dagger graph by reading the activity and the
 * ForumInteractor from two Providers and calling the module's provide method. The module and
 * Providers never change after construction, and get() keeps no result, so repeated calls give
 * distinct presenters.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoActivity;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumInfoPresenterModule_ProvideForumInfoActivityPresenterFactory
    implements Factory<ForumInfoActivityPresenter> {
  private final ForumInfoPresenterModule module;

  private final Provider<ForumInfoActivity> activityProvider;

  private final Provider<ForumInteractor> newsInteractorProvider;

  public ForumInfoPresenterModule_ProvideForumInfoActivityPresenterFactory(
      ForumInfoPresenterModule module,
      Provider<ForumInfoActivity> activityProvider,
      Provider<ForumInteractor> newsInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.newsInteractorProvider = newsInteractorProvider;
  }

  @Override
  public ForumInfoActivityPresenter get() {
    // Java's left-to-right evaluation means the activity Provider is consulted before the
    // interactor Provider.
    ForumInfoActivityPresenter provided =
        module.provideForumInfoActivityPresenter(activityProvider.get(), newsInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, but returned as Factory so callers see only the interface.
   */
  public static Factory<ForumInfoActivityPresenter> create(
      ForumInfoPresenterModule module,
      Provider<ForumInfoActivity> activityProvider,
      Provider<ForumInteractor> newsInteractorProvider) {
    return new ForumInfoPresenterModule_ProvideForumInfoActivityPresenterFactory(
        module, activityProvider, newsInteractorProvider);
  }
}
