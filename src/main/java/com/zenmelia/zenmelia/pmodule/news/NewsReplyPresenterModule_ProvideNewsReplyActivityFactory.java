package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsReplyActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NewsReplyActivity from NewsReplyPresenterModule.provideNewsReplyActivity, called anew on
 * every get.
 */
public final class NewsReplyPresenterModule_ProvideNewsReplyActivityFactory implements Factory<NewsReplyActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final NewsReplyPresenterModule module;

  public NewsReplyPresenterModule_ProvideNewsReplyActivityFactory(NewsReplyPresenterModule module) {
    this.module = module;
  }

  @Override
  public NewsReplyActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideNewsReplyActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared or
   * cached here.
   */
  public static Factory<NewsReplyActivity> create(NewsReplyPresenterModule module) {
    return new NewsReplyPresenterModule_ProvideNewsReplyActivityFactory(module);
  }
}
