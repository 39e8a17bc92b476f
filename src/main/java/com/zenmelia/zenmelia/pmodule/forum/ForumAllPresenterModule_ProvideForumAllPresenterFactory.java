/*
 * Resolves a ForumAllPresenter by asking the stored Providers for the activity and the interactor
 * and passing both to the module, with a null guard on the result. The collaborators are set once
 * in the constructor or create, and get() stores nothing, so each call yields a fresh presenter.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumAllActivity;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumAllPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that builds the presenter through the module.
 */
public final class ForumAllPresenterModule_ProvideForumAllPresenterFactory
    implements Factory<ForumAllPresenter> {
  private final ForumAllPresenterModule module;

  private final Provider<ForumAllActivity> activityProvider;

  private final Provider<ForumInteractor> interactorProvider;

  public ForumAllPresenterModule_ProvideForumAllPresenterFactory(
      ForumAllPresenterModule module,
      Provider<ForumAllActivity> activityProvider,
      Provider<ForumInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ForumAllPresenter get() {
    // The activity Provider runs before the interactor Provider, per Java's argument order.
    ForumAllPresenter provided = module.provideForumAllPresenter(activityProvider.get(), interactorProvider.get());
    // The module returns a newly constructed object, so this throw only fires if the provide
    // method is changed to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ForumAllPresenter> create(
      ForumAllPresenterModule module,
      Provider<ForumAllActivity> activityProvider,
      Provider<ForumInteractor> interactorProvider) {
    return new ForumAllPresenterModule_ProvideForumAllPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
