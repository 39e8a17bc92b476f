package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NewsClassifyActivity from NewsClassifyPresenterModule.provideNewsClassify, called anew
 * on every get.
 */
public final class NewsClassifyPresenterModule_ProvideNewsClassifyFactory implements Factory<NewsClassifyActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final NewsClassifyPresenterModule module;

  public NewsClassifyPresenterModule_ProvideNewsClassifyFactory(NewsClassifyPresenterModule module) {
    this.module = module;
  }

  @Override
  public NewsClassifyActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideNewsClassify(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared, reused
   * or cached here.
   */
  public static Factory<NewsClassifyActivity> create(NewsClassifyPresenterModule module) {
    return new NewsClassifyPresenterModule_ProvideNewsClassifyFactory(module);
  }
}
