package com.zenmelia.zenmelia.pmodule.me.collect;

import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyCollectActivity from MyCollectPresenterModule.provideMyCollect, called anew on every
 * get.
 */
public final class MyCollectPresenterModule_ProvideMyCollectFactory implements Factory<MyCollectActivity> {
  /**
   * Fixed at construction; a null module goes unnoticed until get dereferences it and throws
   * NullPointerException.
   */
  private final MyCollectPresenterModule module;

  public MyCollectPresenterModule_ProvideMyCollectFactory(MyCollectPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyCollectActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyCollect(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a distinct factory for the given module, and no instance is shared or
   * cached here.
   */
  public static Factory<MyCollectActivity> create(MyCollectPresenterModule module) {
    return new MyCollectPresenterModule_ProvideMyCollectFactory(module);
  }
}
