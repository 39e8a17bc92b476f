package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.fragment.me.FragmentMe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FragmentMe from FragmentMePresenterModule.provideFragmentMe, called anew on every get.
 */
public final class FragmentMePresenterModule_ProvideFragmentMeFactory implements Factory<FragmentMe> {
  /**
   * Set once; a null module is not rejected here and fails only when get calls into it.
   */
  private final FragmentMePresenterModule module;

  public FragmentMePresenterModule_ProvideFragmentMeFactory(FragmentMePresenterModule module) {
    this.module = module;
  }

  @Override
  public FragmentMe get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFragmentMe(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<FragmentMe> create(FragmentMePresenterModule module) {
    return new FragmentMePresenterModule_ProvideFragmentMeFactory(module);
  }
}
