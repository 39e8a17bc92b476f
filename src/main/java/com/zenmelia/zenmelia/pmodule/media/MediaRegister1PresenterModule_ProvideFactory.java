package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActivityMediaRegister1 from MediaRegister1PresenterModule.provide, called anew on every
 * get.
 */
public final class MediaRegister1PresenterModule_ProvideFactory implements Factory<ActivityMediaRegister1> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final MediaRegister1PresenterModule module;

  public MediaRegister1PresenterModule_ProvideFactory(MediaRegister1PresenterModule module) {
    this.module = module;
  }

  @Override
  public ActivityMediaRegister1 get() {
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
  public static Factory<ActivityMediaRegister1> create(MediaRegister1PresenterModule module) {
    return new MediaRegister1PresenterModule_ProvideFactory(module);
  }
}
