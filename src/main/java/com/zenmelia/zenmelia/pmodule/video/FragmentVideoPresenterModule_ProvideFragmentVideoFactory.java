package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.fragment.video.FragmentVideo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FragmentVideo from FragmentVideoPresenterModule.provideFragmentVideo, called anew on
 * every get.
 */
public final class FragmentVideoPresenterModule_ProvideFragmentVideoFactory implements Factory<FragmentVideo> {
  /**
   * Not checked for null at construction; a null module fails with NullPointerException at the
   * first get.
   */
  private final FragmentVideoPresenterModule module;

  public FragmentVideoPresenterModule_ProvideFragmentVideoFactory(FragmentVideoPresenterModule module) {
    this.module = module;
  }

  @Override
  public FragmentVideo get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFragmentVideo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a separate factory; the module method still runs on every get of each.
   */
  public static Factory<FragmentVideo> create(FragmentVideoPresenterModule module) {
    return new FragmentVideoPresenterModule_ProvideFragmentVideoFactory(module);
  }
}
