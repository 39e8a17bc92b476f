package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.fragment.home.FragmentHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FragmentHome from FragmentHomePresenterModule.provideFragmentHome, called anew on every
 * get.
 */
public final class FragmentHomePresenterModule_ProvideFragmentHomeFactory implements Factory<FragmentHome> {
  private final FragmentHomePresenterModule module;

  public FragmentHomePresenterModule_ProvideFragmentHomeFactory(FragmentHomePresenterModule module) {
    this.module = module;
  }

  /**
   * Calls provideFragmentHome on FragmentHomePresenterModule; the same-named method on
   * FragmentHomeDefaultPresenterModule yields FragmentHomeDefault instead.
   */
  @Override
  public FragmentHome get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFragmentHome(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Null is accepted here; it surfaces as a NullPointerException only on get().
   */
  public static Factory<FragmentHome> create(FragmentHomePresenterModule module) {
    return new FragmentHomePresenterModule_ProvideFragmentHomeFactory(module);
  }
}
