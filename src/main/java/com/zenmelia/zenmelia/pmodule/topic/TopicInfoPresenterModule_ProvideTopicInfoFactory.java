package com.zenmelia.zenmelia.pmodule.topic;

import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TopicInfoActivity from TopicInfoPresenterModule.provideTopicInfo, called anew on every
 * get.
 */
public final class TopicInfoPresenterModule_ProvideTopicInfoFactory implements Factory<TopicInfoActivity> {
  /**
   * Stored without a null check; a null module surfaces as a NullPointerException on the first
   * get.
   */
  private final TopicInfoPresenterModule module;

  public TopicInfoPresenterModule_ProvideTopicInfoFactory(TopicInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public TopicInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideTopicInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call creates a new factory; no result of the module method is cached here.
   */
  public static Factory<TopicInfoActivity> create(TopicInfoPresenterModule module) {
    return new TopicInfoPresenterModule_ProvideTopicInfoFactory(module);
  }
}
