package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FragmentVideoDefault from FragmentVideoDefaultPresenterModule.provideFragmentVideo,
 * called anew on every get.
 */
public final class FragmentVideoDefaultPresenterModule_ProvideFragmentVideoFactory implements Factory<FragmentVideoDefault> {
  /**
   * Kept as given without a null check; a null module fails only when get runs, with
   * NullPointerException.
   */
  private final FragmentVideoDefaultPresenterModule module;

  public FragmentVideoDefaultPresenterModule_ProvideFragmentVideoFactory(FragmentVideoDefaultPresenterModule module) {
    this.module = module;
  }

  @Override
  public FragmentVideoDefault get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFragmentVideo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A new factory on every call; nothing is memoised here, so any single instance must come from
   * the module or a scope.
   */
  public static Factory<FragmentVideoDefault> create(FragmentVideoDefaultPresenterModule module) {
    return new FragmentVideoDefaultPresenterModule_ProvideFragmentVideoFactory(module);
  }
}
