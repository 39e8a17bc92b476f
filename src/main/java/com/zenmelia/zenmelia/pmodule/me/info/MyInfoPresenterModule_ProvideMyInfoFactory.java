package com.zenmelia.zenmelia.pmodule.me.info;

import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyInfoActivity from MyInfoPresenterModule.provideMyInfo, called anew on every get.
 */
public final class MyInfoPresenterModule_ProvideMyInfoFactory implements Factory<MyInfoActivity> {
  /**
   * Set once; a null module is not rejected here and fails only when get calls into it.
   */
  private final MyInfoPresenterModule module;

  public MyInfoPresenterModule_ProvideMyInfoFactory(MyInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<MyInfoActivity> create(MyInfoPresenterModule module) {
    return new MyInfoPresenterModule_ProvideMyInfoFactory(module);
  }
}
