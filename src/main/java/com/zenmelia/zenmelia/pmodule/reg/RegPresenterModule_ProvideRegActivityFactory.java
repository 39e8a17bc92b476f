package com.zenmelia.zenmelia.pmodule.reg;

import com.zenmelia.zenmelia.activity.reg.RegActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RegActivity from RegPresenterModule.provideRegActivity, called anew on every get.
 */
public final class RegPresenterModule_ProvideRegActivityFactory implements Factory<RegActivity> {
  /**
   * Not checked for null here; a null module shows up only as a NullPointerException on the first
   * get.
   */
  private final RegPresenterModule module;

  public RegPresenterModule_ProvideRegActivityFactory(RegPresenterModule module) {
    this.module = module;
  }

  @Override
  public RegActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideRegActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on every call; nothing is cached or shared between the factories.
   */
  public static Factory<RegActivity> create(RegPresenterModule module) {
    return new RegPresenterModule_ProvideRegActivityFactory(module);
  }
}
