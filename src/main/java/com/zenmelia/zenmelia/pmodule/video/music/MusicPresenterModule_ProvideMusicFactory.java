package com.zenmelia.zenmelia.pmodule.video.music;

import com.zenmelia.zenmelia.activity.video.music.MusicActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MusicActivity from MusicPresenterModule.provideMusic, called anew on every get.
 */
public final class MusicPresenterModule_ProvideMusicFactory implements Factory<MusicActivity> {
  /**
   * Not checked for null; a null module fails only when get is first called.
   */
  private final MusicPresenterModule module;

  public MusicPresenterModule_ProvideMusicFactory(MusicPresenterModule module) {
    this.module = module;
  }

  @Override
  public MusicActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMusic(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call yields a new factory; no instance is cached between calls or factories.
   */
  public static Factory<MusicActivity> create(MusicPresenterModule module) {
    return new MusicPresenterModule_ProvideMusicFactory(module);
  }
}
