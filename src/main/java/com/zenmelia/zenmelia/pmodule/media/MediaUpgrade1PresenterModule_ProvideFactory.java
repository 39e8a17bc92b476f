package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActivityMediaUpgrade1 from MediaUpgrade1PresenterModule.provide, called anew on every
 * get.
 */
public final class MediaUpgrade1PresenterModule_ProvideFactory implements Factory<ActivityMediaUpgrade1> {
  /**
   * Set once and never replaced; a null module is not rejected here and fails only when get calls
   * into it.
   */
  private final MediaUpgrade1PresenterModule module;

  public MediaUpgrade1PresenterModule_ProvideFactory(MediaUpgrade1PresenterModule module) {
    this.module = module;
  }

  @Override
  public ActivityMediaUpgrade1 get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<ActivityMediaUpgrade1> create(MediaUpgrade1PresenterModule module) {
    return new MediaUpgrade1PresenterModule_ProvideFactory(module);
  }
}
