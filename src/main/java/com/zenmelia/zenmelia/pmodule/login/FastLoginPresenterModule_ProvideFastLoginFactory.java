package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.FastLoginActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FastLoginActivity from FastLoginPresenterModule.provideFastLogin, called anew on every
 * get.
 */
public final class FastLoginPresenterModule_ProvideFastLoginFactory implements Factory<FastLoginActivity> {
  /**
   * Held as the sole dependency, so each get() goes back to provideFastLogin.
   */
  private final FastLoginPresenterModule module;

  public FastLoginPresenterModule_ProvideFastLoginFactory(FastLoginPresenterModule module) {
    this.module = module;
  }

  @Override
  public FastLoginActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFastLogin(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Accepts the module unchecked; a null module throws NullPointerException only on the first
   * get().
   */
  public static Factory<FastLoginActivity> create(FastLoginPresenterModule module) {
    return new FastLoginPresenterModule_ProvideFastLoginFactory(module);
  }
}
