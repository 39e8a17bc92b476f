package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FragmentHomeDefault from FragmentHomeDefaultPresenterModule.provideFragmentHome, called
 * anew on every get.
 */
public final class FragmentHomeDefaultPresenterModule_ProvideFragmentHomeFactory implements Factory<FragmentHomeDefault> {
  private final FragmentHomeDefaultPresenterModule module;

  public FragmentHomeDefaultPresenterModule_ProvideFragmentHomeFactory(FragmentHomeDefaultPresenterModule module) {
    this.module = module;
  }

  /**
   * Calls provideFragmentHome on FragmentHomeDefaultPresenterModule, not on
   * FragmentHomePresenterModule, whose method of the same name yields FragmentHome.
   */
  @Override
  public FragmentHomeDefault get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFragmentHome(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The module is not checked; a null one fails only when get() runs.
   */
  public static Factory<FragmentHomeDefault> create(FragmentHomeDefaultPresenterModule module) {
    return new FragmentHomeDefaultPresenterModule_ProvideFragmentHomeFactory(module);
  }
}
