/*
 * Provides ForumSendPresenter instances: each get() asks the stored activity and interactor
 * Providers for their values and passes them to the module, which constructs the presenter.
 * Nothing is memoized here, so two calls return two presenters.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumSendActivity;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumSendPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumSendPresenterModule_ProvideForumSendPresenterFactory
    implements Factory<ForumSendPresenter> {
  private final ForumSendPresenterModule module;

  private final Provider<ForumSendActivity> activityProvider;

  private final Provider<ForumInteractor> interactorProvider;

  public ForumSendPresenterModule_ProvideForumSendPresenterFactory(
      ForumSendPresenterModule module,
      Provider<ForumSendActivity> activityProvider,
      Provider<ForumInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ForumSendPresenter get() {
    // The activity Provider is called first, then the interactor Provider, following Java's
    // argument order.
    ForumSendPresenter provided =
        module.provideForumSendPresenter(activityProvider.get(), interactorProvider.get());
    // Null from the module is rejected at once with a NullPointerException rather than handed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<ForumSendPresenter> create(
      ForumSendPresenterModule module,
      Provider<ForumSendActivity> activityProvider,
      Provider<ForumInteractor> interactorProvider) {
    return new ForumSendPresenterModule_ProvideForumSendPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
