package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MyBadgeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyBadgeActivity from MyBadgePresenterModule.provideMyBadge, called anew on every get.
 */
public final class MyBadgePresenterModule_ProvideMyBadgeFactory implements Factory<MyBadgeActivity> {
  /**
   * Not checked for null; a null module fails with NullPointerException at the first get, not
   * here.
   */
  private final MyBadgePresenterModule module;

  public MyBadgePresenterModule_ProvideMyBadgeFactory(MyBadgePresenterModule module) {
    this.module = module;
  }

  @Override
  public MyBadgeActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyBadge(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call returns a new factory; no activity from the module is kept between calls.
   */
  public static Factory<MyBadgeActivity> create(MyBadgePresenterModule module) {
    return new MyBadgePresenterModule_ProvideMyBadgeFactory(module);
  }
}
