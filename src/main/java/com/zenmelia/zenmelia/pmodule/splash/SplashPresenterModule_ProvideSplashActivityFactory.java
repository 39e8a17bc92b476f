package com.zenmelia.zenmelia.pmodule.splash;

import com.zenmelia.zenmelia.activity.splash.SplashActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SplashActivity from SplashPresenterModule.provideSplashActivity, called anew on every
 * get.
 */
public final class SplashPresenterModule_ProvideSplashActivityFactory implements Factory<SplashActivity> {
  /**
   * No null check on the module here; a null one fails only once get is called.
   */
  private final SplashPresenterModule module;

  public SplashPresenterModule_ProvideSplashActivityFactory(SplashPresenterModule module) {
    this.module = module;
  }

  @Override
  public SplashActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideSplashActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call wraps the module in a new factory; no instance is shared or cached.
   */
  public static Factory<SplashActivity> create(SplashPresenterModule module) {
    return new SplashPresenterModule_ProvideSplashActivityFactory(module);
  }
}
