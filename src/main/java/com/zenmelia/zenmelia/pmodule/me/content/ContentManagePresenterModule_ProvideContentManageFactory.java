package com.zenmelia.zenmelia.pmodule.me.content;

import com.zenmelia.zenmelia.activity.me.content.ContentManageActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ContentManageActivity from ContentManagePresenterModule.provideContentManage, called
 * anew on every get.
 */
public final class ContentManagePresenterModule_ProvideContentManageFactory implements Factory<ContentManageActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final ContentManagePresenterModule module;

  public ContentManagePresenterModule_ProvideContentManageFactory(ContentManagePresenterModule module) {
    this.module = module;
  }

  @Override
  public ContentManageActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideContentManage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared, reused
   * or cached here.
   */
  public static Factory<ContentManageActivity> create(ContentManagePresenterModule module) {
    return new ContentManagePresenterModule_ProvideContentManageFactory(module);
  }
}
