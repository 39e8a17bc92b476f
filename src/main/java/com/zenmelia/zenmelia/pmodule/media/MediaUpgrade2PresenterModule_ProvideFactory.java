package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActivityMediaUpgrade2 from MediaUpgrade2PresenterModule.provide, called anew on every
 * get.
 */
public final class MediaUpgrade2PresenterModule_ProvideFactory implements Factory<ActivityMediaUpgrade2> {
  /**
   * Set once and never replaced; a null module is not rejected here and fails only when get calls
   * into it.
   */
  private final MediaUpgrade2PresenterModule module;

  public MediaUpgrade2PresenterModule_ProvideFactory(MediaUpgrade2PresenterModule module) {
    this.module = module;
  }

  @Override
  public ActivityMediaUpgrade2 get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<ActivityMediaUpgrade2> create(MediaUpgrade2PresenterModule module) {
    return new MediaUpgrade2PresenterModule_ProvideFactory(module);
  }
}
