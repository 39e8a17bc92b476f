package com.zenmelia.zenmelia.pmodule.me.like;

import com.zenmelia.zenmelia.activity.me.like.MyLikeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyLikeActivity from MyLikePresenterModule.provideMyLike, called anew on every get.
 */
public final class MyLikePresenterModule_ProvideMyLikeFactory implements Factory<MyLikeActivity> {
  /**
   * Set once; a null module is not rejected here and fails only when get calls into it.
   */
  private final MyLikePresenterModule module;

  public MyLikePresenterModule_ProvideMyLikeFactory(MyLikePresenterModule module) {
    this.module = module;
  }

  @Override
  public MyLikeActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyLike(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<MyLikeActivity> create(MyLikePresenterModule module) {
    return new MyLikePresenterModule_ProvideMyLikeFactory(module);
  }
}
