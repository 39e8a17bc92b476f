package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.MyVideoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyVideoActivity from MyVideoPresenterModule.providePersonalMyVideo, called anew on every
 * get.
 */
public final class MyVideoPresenterModule_ProvidePersonalMyVideoFactory implements Factory<MyVideoActivity> {
  private final MyVideoPresenterModule module;

  public MyVideoPresenterModule_ProvidePersonalMyVideoFactory(MyVideoPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyVideoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.providePersonalMyVideo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyVideoActivity> create(MyVideoPresenterModule module) {
    return new MyVideoPresenterModule_ProvidePersonalMyVideoFactory(module);
  }
}
