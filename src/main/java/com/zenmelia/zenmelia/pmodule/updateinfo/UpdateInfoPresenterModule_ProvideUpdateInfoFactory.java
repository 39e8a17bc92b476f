package com.zenmelia.zenmelia.pmodule.updateinfo;

import com.zenmelia.zenmelia.activity.updateinfo.UpdateInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies UpdateInfoActivity from UpdateInfoPresenterModule.provideUpdateInfo, called anew on
 * every get.
 */
public final class UpdateInfoPresenterModule_ProvideUpdateInfoFactory implements Factory<UpdateInfoActivity> {
  /**
   * Not checked for null at construction; a null module fails only once get runs.
   */
  private final UpdateInfoPresenterModule module;

  public UpdateInfoPresenterModule_ProvideUpdateInfoFactory(UpdateInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public UpdateInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideUpdateInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a distinct factory per call, each calling the same module method on every get.
   */
  public static Factory<UpdateInfoActivity> create(UpdateInfoPresenterModule module) {
    return new UpdateInfoPresenterModule_ProvideUpdateInfoFactory(module);
  }
}
