/*
 * Builds an OldUserInfoPresenter on demand by reading the activity and the UserInteractor from
 * their providers and handing them to OldUserInfoPresenterModule.provideOldUserInfoPresenter. The
 * factory stores no presenter, so every get() yields a new one from the module.
 */
package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.OldUserInfoActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.login.OldUserInfoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldUserInfoPresenterModule_ProvideOldUserInfoPresenterFactory
    implements Factory<OldUserInfoPresenter> {
  private final OldUserInfoPresenterModule module;

  private final Provider<OldUserInfoActivity> activityProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public OldUserInfoPresenterModule_ProvideOldUserInfoPresenterFactory(
      OldUserInfoPresenterModule module,
      Provider<OldUserInfoActivity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public OldUserInfoPresenter get() {
    // The activity provider is read before the interactor provider, and both are read again on
    // each call.
    OldUserInfoPresenter provided =
        module.provideOldUserInfoPresenter(activityProvider.get(), userInteractorProvider.get());
    // The provides method is not declared nullable, so a null from the module fails immediately
    // here rather than reaching the caller.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor that returns a new factory on each call.
   */
  public static Factory<OldUserInfoPresenter> create(
      OldUserInfoPresenterModule module,
      Provider<OldUserInfoActivity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new OldUserInfoPresenterModule_ProvideOldUserInfoPresenterFactory(
        module, activityProvider, userInteractorProvider);
  }
}
