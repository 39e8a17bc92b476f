package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.TipActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TipActivity from TipPresenterModule.provideTip, called anew on every get.
 */
public final class TipPresenterModule_ProvideTipFactory implements Factory<TipActivity> {
  /**
   * Set once; a null module is not rejected here and fails only when get calls into it.
   */
  private final TipPresenterModule module;

  public TipPresenterModule_ProvideTipFactory(TipPresenterModule module) {
    this.module = module;
  }

  @Override
  public TipActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideTip(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory; nothing is cached here.
   */
  public static Factory<TipActivity> create(TipPresenterModule module) {
    return new TipPresenterModule_ProvideTipFactory(module);
  }
}
