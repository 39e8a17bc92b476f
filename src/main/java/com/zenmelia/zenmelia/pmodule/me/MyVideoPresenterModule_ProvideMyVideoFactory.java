package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.MyVideoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyVideoActivity from MyVideoPresenterModule.provideMyVideo, called anew on every
 * get.
 */
public final class MyVideoPresenterModule_ProvideMyVideoFactory implements Factory<MyVideoActivity> {
  /**
   * Set once; a null module is not rejected here and fails only when get calls into it.
   */
  private final MyVideoPresenterModule module;

  public MyVideoPresenterModule_ProvideMyVideoFactory(MyVideoPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyVideoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyVideo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<MyVideoActivity> create(MyVideoPresenterModule module) {
    return new MyVideoPresenterModule_ProvideMyVideoFactory(module);
  }
}
