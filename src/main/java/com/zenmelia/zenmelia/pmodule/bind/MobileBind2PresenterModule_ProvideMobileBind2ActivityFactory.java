package com.zenmelia.zenmelia.pmodule.bind;

import com.zenmelia.zenmelia.activity.bind.MobileBind2Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MobileBind2Activity from MobileBind2PresenterModule.provideMobileBind2Activity, called anew on
 * every get.
 */
public final class MobileBind2PresenterModule_ProvideMobileBind2ActivityFactory implements Factory<MobileBind2Activity> {
  /**
   * Only this module reference is kept; this factory never caches the activity itself.
   */
  private final MobileBind2PresenterModule module;

  public MobileBind2PresenterModule_ProvideMobileBind2ActivityFactory(MobileBind2PresenterModule module) {
    this.module = module;
  }

  @Override
  public MobileBind2Activity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMobileBind2Activity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Accepts any module without checks, including null; the failure then appears on the first get()
   * as a NullPointerException.
   */
  public static Factory<MobileBind2Activity> create(MobileBind2PresenterModule module) {
    return new MobileBind2PresenterModule_ProvideMobileBind2ActivityFactory(module);
  }
}
