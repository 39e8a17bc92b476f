/*
 * Supplies PasswordChangePresenter objects by taking a PasswordChangeActivity and a UserInteractor
 * from their providers and passing them, in that order, to
 * PassworChangePresenterModule.providePasswordChangePresenter. It holds only the module and the
 * two providers, so nothing is cached here and every get() calls the module again. A null result
 * raises a NullPointerException rather than being returned.
 */
package com.zenmelia.zenmelia.pmodule.pwdchange;

import com.zenmelia.zenmelia.activity.pwdchange.PasswordChangeActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.pwdchange.PasswordChangePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassworChangePresenterModule_ProvidePasswordChangePresenterFactory implements Factory<PasswordChangePresenter> {
  private final PassworChangePresenterModule module;
  /**
   * Supplies the PasswordChangeActivity passed as the module method's first argument.
   */
  private final Provider<PasswordChangeActivity> loginActivityProvider;
  private final Provider<UserInteractor> userInteractorProvider;

  public PassworChangePresenterModule_ProvidePasswordChangePresenterFactory(PassworChangePresenterModule module, Provider<PasswordChangeActivity> loginActivityProvider, Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.loginActivityProvider = loginActivityProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public PasswordChangePresenter get() {
    // The activity provider is queried before the user interactor provider, and both are asked
    // again on every get().
    PasswordChangePresenter provided = module.providePasswordChangePresenter(loginActivityProvider.get(), userInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory with the same effect as the constructor; no argument is checked for null.
   */
  public static Factory<PasswordChangePresenter> create(PassworChangePresenterModule module, Provider<PasswordChangeActivity> loginActivityProvider, Provider<UserInteractor> userInteractorProvider) {
    return new PassworChangePresenterModule_ProvidePasswordChangePresenterFactory(module, loginActivityProvider, userInteractorProvider);
  }
}
