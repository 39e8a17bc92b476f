package com.zenmelia.zenmelia.pmodule.forget;

import com.zenmelia.zenmelia.activity.forget.ForgetActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ForgetActivity from ForgetPresenterModule.provideForget, called anew on every get.
 */
public final class ForgetPresenterModule_ProvideForgetFactory implements Factory<ForgetActivity> {
  /**
   * Holding the module, not its result, is what makes every get() call provideForget again.
   */
  private final ForgetPresenterModule module;

  public ForgetPresenterModule_ProvideForgetFactory(ForgetPresenterModule module) {
    this.module = module;
  }

  @Override
  public ForgetActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideForget(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does not validate the module; a null one only fails when get() first calls provideForget.
   */
  public static Factory<ForgetActivity> create(ForgetPresenterModule module) {
    return new ForgetPresenterModule_ProvideForgetFactory(module);
  }
}
