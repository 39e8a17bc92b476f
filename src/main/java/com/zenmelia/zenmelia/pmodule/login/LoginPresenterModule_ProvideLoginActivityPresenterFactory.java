/*
 * Builds a LoginActivityPresenter on demand by reading the login activity and the UserInteractor
 * from their providers and passing them to LoginPresenterModule.provideLoginActivityPresenter. No
 * instance is stored, so every get() produces a new presenter from the module.
 */
package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.login.LoginActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterModule_ProvideLoginActivityPresenterFactory implements Factory<LoginActivityPresenter> {
  private final LoginPresenterModule module;

  private final Provider<LoginActivity> loginActivityProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public LoginPresenterModule_ProvideLoginActivityPresenterFactory(
      LoginPresenterModule module,
      Provider<LoginActivity> loginActivityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.loginActivityProvider = loginActivityProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public LoginActivityPresenter get() {
    // The activity provider is read before the interactor provider, and both are read again on
    // each call.
    LoginActivityPresenter provided =
        module.provideLoginActivityPresenter(
            loginActivityProvider.get(), userInteractorProvider.get());
    // The provides method is not declared nullable, so a null from the module is turned into an
    // immediate NullPointerException instead of being handed on.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor that returns a new factory on each call.
   */
  public static Factory<LoginActivityPresenter> create(
      LoginPresenterModule module,
      Provider<LoginActivity> loginActivityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new LoginPresenterModule_ProvideLoginActivityPresenterFactory(
        module, loginActivityProvider, userInteractorProvider);
  }
}
