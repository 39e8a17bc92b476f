package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.fragment.home.rec.FragmentHomeRec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FragmentHomeRec from HomeRecPresenterModule.provideFragmentHomeRec, called anew on every
 * get.
 */
public final class HomeRecPresenterModule_ProvideFragmentHomeRecFactory implements Factory<FragmentHomeRec> {
  /**
   * Only the module is kept; no fragment is cached between calls.
   */
  private final HomeRecPresenterModule module;

  public HomeRecPresenterModule_ProvideFragmentHomeRecFactory(HomeRecPresenterModule module) {
    this.module = module;
  }

  @Override
  public FragmentHomeRec get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFragmentHomeRec(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does not check the module; a null one fails only when get() calls provideFragmentHomeRec.
   */
  public static Factory<FragmentHomeRec> create(HomeRecPresenterModule module) {
    return new HomeRecPresenterModule_ProvideFragmentHomeRecFactory(module);
  }
}
