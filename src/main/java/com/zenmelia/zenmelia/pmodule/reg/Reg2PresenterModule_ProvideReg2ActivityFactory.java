package com.zenmelia.zenmelia.pmodule.reg;

import com.zenmelia.zenmelia.activity.reg.Reg2Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Reg2Activity from Reg2PresenterModule.provideReg2Activity, called anew on every get.
 */
public final class Reg2PresenterModule_ProvideReg2ActivityFactory implements Factory<Reg2Activity> {
  /**
   * Set once; a null module is not rejected here and fails only when get calls into it.
   */
  private final Reg2PresenterModule module;

  public Reg2PresenterModule_ProvideReg2ActivityFactory(Reg2PresenterModule module) {
    this.module = module;
  }

  @Override
  public Reg2Activity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideReg2Activity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<Reg2Activity> create(Reg2PresenterModule module) {
    return new Reg2PresenterModule_ProvideReg2ActivityFactory(module);
  }
}
