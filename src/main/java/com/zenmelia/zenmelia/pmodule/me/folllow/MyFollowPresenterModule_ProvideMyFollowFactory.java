package com.zenmelia.zenmelia.pmodule.me.folllow;

import com.zenmelia.zenmelia.activity.me.follow.MyFollowActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyFollowActivity from MyFollowPresenterModule.provideMyFollow, called anew on every get.
 */
public final class MyFollowPresenterModule_ProvideMyFollowFactory implements Factory<MyFollowActivity> {
  /**
   * Set once and never replaced; a null module is not rejected here and fails only when get calls
   * into it.
   */
  private final MyFollowPresenterModule module;

  public MyFollowPresenterModule_ProvideMyFollowFactory(MyFollowPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyFollowActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyFollow(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<MyFollowActivity> create(MyFollowPresenterModule module) {
    return new MyFollowPresenterModule_ProvideMyFollowFactory(module);
  }
}
