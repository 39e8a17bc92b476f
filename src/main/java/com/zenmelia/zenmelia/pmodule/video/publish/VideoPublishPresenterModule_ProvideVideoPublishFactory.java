package com.zenmelia.zenmelia.pmodule.video.publish;

import com.zenmelia.zenmelia.activity.video.publish.TCVideoPublishActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TCVideoPublishActivity from VideoPublishPresenterModule.provideVideoPublish, called anew
 * on every get.
 */
public final class VideoPublishPresenterModule_ProvideVideoPublishFactory implements Factory<TCVideoPublishActivity> {
  /**
   * No null check at construction; a null module fails only once get runs, with a
   * NullPointerException.
   */
  private final VideoPublishPresenterModule module;

  public VideoPublishPresenterModule_ProvideVideoPublishFactory(VideoPublishPresenterModule module) {
    this.module = module;
  }

  @Override
  public TCVideoPublishActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideVideoPublish(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call; nothing here caches the activity, so scoping must come from
   * elsewhere.
   */
  public static Factory<TCVideoPublishActivity> create(VideoPublishPresenterModule module) {
    return new VideoPublishPresenterModule_ProvideVideoPublishFactory(module);
  }
}
