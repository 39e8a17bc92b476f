package com.zenmelia.zenmelia.pmodule.pwdchange;

import com.zenmelia.zenmelia.activity.pwdchange.PasswordChangeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PasswordChangeActivity from PassworChangePresenterModule.providePasswordChangeActivity, called
 * anew on every get.
 */
public final class PassworChangePresenterModule_ProvidePasswordChangeActivityFactory implements Factory<PasswordChangeActivity> {
  /**
   * Fixed at construction and never replaced; a null module goes unnoticed until get dereferences
   * it and throws NullPointerException.
   */
  private final PassworChangePresenterModule module;

  public PassworChangePresenterModule_ProvidePasswordChangeActivityFactory(PassworChangePresenterModule module) {
    this.module = module;
  }

  @Override
  public PasswordChangeActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.providePasswordChangeActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared, reused
   * or cached here either.
   */
  public static Factory<PasswordChangeActivity> create(PassworChangePresenterModule module) {
    return new PassworChangePresenterModule_ProvidePasswordChangeActivityFactory(module);
  }
}
