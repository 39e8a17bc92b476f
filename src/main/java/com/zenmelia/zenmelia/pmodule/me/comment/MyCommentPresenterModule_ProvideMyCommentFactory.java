package com.zenmelia.zenmelia.pmodule.me.comment;

import com.zenmelia.zenmelia.activity.me.comment.MyCommentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyCommentActivity from MyCommentPresenterModule.provideMyComment, called anew on every
 * get.
 */
public final class MyCommentPresenterModule_ProvideMyCommentFactory implements Factory<MyCommentActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final MyCommentPresenterModule module;

  public MyCommentPresenterModule_ProvideMyCommentFactory(MyCommentPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyCommentActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyComment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared or
   * cached here.
   */
  public static Factory<MyCommentActivity> create(MyCommentPresenterModule module) {
    return new MyCommentPresenterModule_ProvideMyCommentFactory(module);
  }
}
