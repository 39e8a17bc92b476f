package com.zenmelia.zenmelia.pmodule.setting;

import com.zenmelia.zenmelia.activity.setting.SettingActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SettingActivity from SettingPresenterModule.provideSettingActivity, called anew on every
 * get.
 */
public final class SettingPresenterModule_ProvideSettingActivityFactory implements Factory<SettingActivity> {
  /**
   * Kept as given and not checked for null; a null module fails with NullPointerException at the
   * first get.
   */
  private final SettingPresenterModule module;

  public SettingPresenterModule_ProvideSettingActivityFactory(SettingPresenterModule module) {
    this.module = module;
  }

  @Override
  public SettingActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideSettingActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A new factory per call; nothing is memoised, so scoping must come from the caller.
   */
  public static Factory<SettingActivity> create(SettingPresenterModule module) {
    return new SettingPresenterModule_ProvideSettingActivityFactory(module);
  }
}
