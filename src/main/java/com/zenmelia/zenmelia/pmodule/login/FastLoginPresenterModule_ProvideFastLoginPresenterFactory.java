/*
 * Builds a FastLoginPresenter on demand by reading the activity and the UserInteractor from their
 * providers and handing both to FastLoginPresenterModule.provideFastLoginPresenter. The factory
 * keeps no presenter of its own, so each get() asks the module for a new one.
 */
package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.FastLoginActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.login.FastLoginPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastLoginPresenterModule_ProvideFastLoginPresenterFactory implements Factory<FastLoginPresenter> {
  private final FastLoginPresenterModule module;

  private final Provider<FastLoginActivity> activityProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public FastLoginPresenterModule_ProvideFastLoginPresenterFactory(
      FastLoginPresenterModule module,
      Provider<FastLoginActivity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public FastLoginPresenter get() {
    // Both providers are read on every call, the activity first, before the module method runs.
    FastLoginPresenter provided =
        module.provideFastLoginPresenter(activityProvider.get(), userInteractorProvider.get());
    // The provides method is not marked nullable, so a null result is rejected here and fails at
    // lookup time.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor that returns a new factory on each call.
   */
  public static Factory<FastLoginPresenter> create(
      FastLoginPresenterModule module,
      Provider<FastLoginActivity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new FastLoginPresenterModule_ProvideFastLoginPresenterFactory(
        module, activityProvider, userInteractorProvider);
  }
}
