package com.zenmelia.zenmelia.pmodule.video.music;

import com.zenmelia.zenmelia.activity.video.music.VideoMusicActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VideoMusicActivity from VideoMusicPresenterModule.provideVideoMusic, called anew on
 * every get.
 */
public final class VideoMusicPresenterModule_ProvideVideoMusicFactory implements Factory<VideoMusicActivity> {
  /**
   * Stored as given without a null check; a null module surfaces as a NullPointerException on the
   * first get.
   */
  private final VideoMusicPresenterModule module;

  public VideoMusicPresenterModule_ProvideVideoMusicFactory(VideoMusicPresenterModule module) {
    this.module = module;
  }

  @Override
  public VideoMusicActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideVideoMusic(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a separate factory; the module method runs again on every get.
   */
  public static Factory<VideoMusicActivity> create(VideoMusicPresenterModule module) {
    return new VideoMusicPresenterModule_ProvideVideoMusicFactory(module);
  }
}
