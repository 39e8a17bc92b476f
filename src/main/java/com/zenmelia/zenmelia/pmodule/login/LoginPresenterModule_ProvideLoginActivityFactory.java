package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.LoginActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies LoginActivity from LoginPresenterModule.provideLoginActivity, called anew on every get.
 */
public final class LoginPresenterModule_ProvideLoginActivityFactory implements Factory<LoginActivity> {
  /**
   * Set once and never replaced; a null module is not rejected here and fails only when get calls
   * into it.
   */
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProvideLoginActivityFactory(LoginPresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideLoginActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<LoginActivity> create(LoginPresenterModule module) {
    return new LoginPresenterModule_ProvideLoginActivityFactory(module);
  }
}
