package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NewsInfoActivity from NewsInfoPresenterModule.provideNewsInfoActivity, called anew on
 * every get.
 */
public final class NewsInfoPresenterModule_ProvideNewsInfoActivityFactory implements Factory<NewsInfoActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final NewsInfoPresenterModule module;

  public NewsInfoPresenterModule_ProvideNewsInfoActivityFactory(NewsInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public NewsInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideNewsInfoActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared or
   * cached here.
   */
  public static Factory<NewsInfoActivity> create(NewsInfoPresenterModule module) {
    return new NewsInfoPresenterModule_ProvideNewsInfoActivityFactory(module);
  }
}
