package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NewUserInfoActivity from NewUserInfoPresenterModule.provideNewUserInfo, called anew on
 * every get.
 */
public final class NewUserInfoPresenterModule_ProvideNewUserInfoFactory implements Factory<NewUserInfoActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final NewUserInfoPresenterModule module;

  public NewUserInfoPresenterModule_ProvideNewUserInfoFactory(NewUserInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public NewUserInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideNewUserInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared or
   * cached here.
   */
  public static Factory<NewUserInfoActivity> create(NewUserInfoPresenterModule module) {
    return new NewUserInfoPresenterModule_ProvideNewUserInfoFactory(module);
  }
}
