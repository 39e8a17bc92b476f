package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VideoPlayActivity from VideoPlayPresenterModule.provideVideoPlay, called anew on every
 * get.
 */
public final class VideoPlayPresenterModule_ProvideVideoPlayFactory implements Factory<VideoPlayActivity> {
  /**
   * The constructor does not check for null; a null module fails only once get runs.
   */
  private final VideoPlayPresenterModule module;

  public VideoPlayPresenterModule_ProvideVideoPlayFactory(VideoPlayPresenterModule module) {
    this.module = module;
  }

  @Override
  public VideoPlayActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideVideoPlay(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a fresh factory each time; nothing is cached, so scoping must come from the caller.
   */
  public static Factory<VideoPlayActivity> create(VideoPlayPresenterModule module) {
    return new VideoPlayPresenterModule_ProvideVideoPlayFactory(module);
  }
}
