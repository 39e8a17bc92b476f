package com.zenmelia.zenmelia.pmodule.forget;

import com.zenmelia.zenmelia.activity.forget.Forget2Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Forget2Activity from Forget2PresenterModule.provideForget2, called anew on every get.
 */
public final class Forget2PresenterModule_ProvideForget2Factory implements Factory<Forget2Activity> {
  /**
   * Holding the module, not its result, is what makes every get() call provideForget2 again.
   */
  private final Forget2PresenterModule module;

  public Forget2PresenterModule_ProvideForget2Factory(Forget2PresenterModule module) {
    this.module = module;
  }

  @Override
  public Forget2Activity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideForget2(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does not validate the module; a null one only fails when get() first calls provideForget2.
   */
  public static Factory<Forget2Activity> create(Forget2PresenterModule module) {
    return new Forget2PresenterModule_ProvideForget2Factory(module);
  }
}
