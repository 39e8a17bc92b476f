/*
 * Builds a NewUserInfoPresenter on demand by reading the activity and the UserInteractor from
 * their providers and passing them to NewUserInfoPresenterModule.provideNewUserInfoPresenter.
 * Nothing is cached here, so each get() returns whatever new presenter the module constructs.
 */
package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.login.NewUserInfoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewUserInfoPresenterModule_ProvideNewUserInfoPresenterFactory
    implements Factory<NewUserInfoPresenter> {
  private final NewUserInfoPresenterModule module;

  private final Provider<NewUserInfoActivity> activityProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public NewUserInfoPresenterModule_ProvideNewUserInfoPresenterFactory(
      NewUserInfoPresenterModule module,
      Provider<NewUserInfoActivity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public NewUserInfoPresenter get() {
    // The activity provider is read first and the interactor provider second, and both are read on
    // every call.
    NewUserInfoPresenter provided =
        module.provideNewUserInfoPresenter(activityProvider.get(), userInteractorProvider.get());
    // The provides method is not marked nullable, so a null result stops here with a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor that returns a new factory on each call.
   */
  public static Factory<NewUserInfoPresenter> create(
      NewUserInfoPresenterModule module,
      Provider<NewUserInfoActivity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new NewUserInfoPresenterModule_ProvideNewUserInfoPresenterFactory(
        module, activityProvider, userInteractorProvider);
  }
}
