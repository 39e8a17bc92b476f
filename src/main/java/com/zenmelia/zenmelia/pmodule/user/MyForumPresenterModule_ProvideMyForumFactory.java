package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MyForumActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MyForumActivity from MyForumPresenterModule.provideMyForum, called anew on every get.
 */
public final class MyForumPresenterModule_ProvideMyForumFactory implements Factory<MyForumActivity> {
  /**
   * The constructor does no null check, so a null module fails only at the first get.
   */
  private final MyForumPresenterModule module;

  public MyForumPresenterModule_ProvideMyForumFactory(MyForumPresenterModule module) {
    this.module = module;
  }

  @Override
  public MyForumActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMyForum(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a separate factory each time; nothing is cached, so scoping must be applied elsewhere.
   */
  public static Factory<MyForumActivity> create(MyForumPresenterModule module) {
    return new MyForumPresenterModule_ProvideMyForumFactory(module);
  }
}
