package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MediaUserAllActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MediaUserAllActivity from MediaUserAllPresenterModule.provideMediaUserAll, called anew on
 * every get.
 */
public final class MediaUserAllPresenterModule_ProvideMediaUserAllFactory implements Factory<MediaUserAllActivity> {
  /**
   * The constructor accepts a null module without complaint; the failure comes later, as a
   * NullPointerException on the first get.
   */
  private final MediaUserAllPresenterModule module;

  public MediaUserAllPresenterModule_ProvideMediaUserAllFactory(MediaUserAllPresenterModule module) {
    this.module = module;
  }

  @Override
  public MediaUserAllActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMediaUserAll(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call yields a new factory; nothing here caches the activity returned by the module.
   */
  public static Factory<MediaUserAllActivity> create(MediaUserAllPresenterModule module) {
    return new MediaUserAllPresenterModule_ProvideMediaUserAllFactory(module);
  }
}
