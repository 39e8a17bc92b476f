package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.OldUserInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OldUserInfoActivity from OldUserInfoPresenterModule.provideOldUserInfo, called anew on
 * every get.
 */
public final class OldUserInfoPresenterModule_ProvideOldUserInfoFactory implements Factory<OldUserInfoActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final OldUserInfoPresenterModule module;

  public OldUserInfoPresenterModule_ProvideOldUserInfoFactory(OldUserInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public OldUserInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideOldUserInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared or
   * cached here.
   */
  public static Factory<OldUserInfoActivity> create(OldUserInfoPresenterModule module) {
    return new OldUserInfoPresenterModule_ProvideOldUserInfoFactory(module);
  }
}
