package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VideoInfoScrollActivity from VideoInfoScrollPresenterModule.provideVideoInfoScroll,
 * called anew on every get.
 */
public final class VideoInfoScrollPresenterModule_ProvideVideoInfoScrollFactory implements Factory<VideoInfoScrollActivity> {
  /**
   * Stored without a null check; a null module is noticed only on the first get, as a
   * NullPointerException.
   */
  private final VideoInfoScrollPresenterModule module;

  public VideoInfoScrollPresenterModule_ProvideVideoInfoScrollFactory(VideoInfoScrollPresenterModule module) {
    this.module = module;
  }

  @Override
  public VideoInfoScrollActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideVideoInfoScroll(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory per call; no activity returned by the module is kept between calls.
   */
  public static Factory<VideoInfoScrollActivity> create(VideoInfoScrollPresenterModule module) {
    return new VideoInfoScrollPresenterModule_ProvideVideoInfoScrollFactory(module);
  }
}
