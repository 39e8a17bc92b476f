package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NewsVideoInfoActivity from NewsVideoInfoPresenterModule.provideNewsVideoInfoActivity,
 * called anew on every get.
 */
public final class NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityFactory implements Factory<NewsVideoInfoActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final NewsVideoInfoPresenterModule module;

  public NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityFactory(NewsVideoInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public NewsVideoInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideNewsVideoInfoActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared, reused
   * or cached here either.
   */
  public static Factory<NewsVideoInfoActivity> create(NewsVideoInfoPresenterModule module) {
    return new NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityFactory(module);
  }
}
