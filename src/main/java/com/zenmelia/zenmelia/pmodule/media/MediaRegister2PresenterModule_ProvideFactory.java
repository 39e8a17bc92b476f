package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActivityMediaRegister2 from MediaRegister2PresenterModule.provide, called anew on every
 * get.
 */
public final class MediaRegister2PresenterModule_ProvideFactory implements Factory<ActivityMediaRegister2> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final MediaRegister2PresenterModule module;

  public MediaRegister2PresenterModule_ProvideFactory(MediaRegister2PresenterModule module) {
    this.module = module;
  }

  @Override
  public ActivityMediaRegister2 get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared or
   * cached here.
   */
  public static Factory<ActivityMediaRegister2> create(MediaRegister2PresenterModule module) {
    return new MediaRegister2PresenterModule_ProvideFactory(module);
  }
}
