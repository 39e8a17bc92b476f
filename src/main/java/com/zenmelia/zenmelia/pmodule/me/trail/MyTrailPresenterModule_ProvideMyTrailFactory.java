package com.zenmelia.zenmelia.pmodule.me.trail;

import com.zenmelia.zenmelia.activity.me.trail.MyTrailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyTrailActivity from MyTrailPresenterModule.provideMyTrail, called anew on every get.
 */
public final class MyTrailPresenterModule_ProvideMyTrailFactory implements Factory<MyTrailActivity> {
  /**
   * Set once; a null module is not rejected here and fails only when get calls into it.
   */
  private final MyTrailPresenterModule module;

  public MyTrailPresenterModule_ProvideMyTrailFactory(MyTrailPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyTrailActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyTrail(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<MyTrailActivity> create(MyTrailPresenterModule module) {
    return new MyTrailPresenterModule_ProvideMyTrailFactory(module);
  }
}
