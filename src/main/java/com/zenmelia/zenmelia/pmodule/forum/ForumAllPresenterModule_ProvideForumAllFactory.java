package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumAllActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ForumAllActivity from ForumAllPresenterModule.provideForumAll, called anew on every get.
 */
public final class ForumAllPresenterModule_ProvideForumAllFactory implements Factory<ForumAllActivity> {
  private final ForumAllPresenterModule module;

  public ForumAllPresenterModule_ProvideForumAllFactory(ForumAllPresenterModule module) {
    this.module = module;
  }

  /**
   * Yields whatever the module returns at call time; this factory never caches or reuses an
   * activity.
   */
  @Override
  public ForumAllActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideForumAll(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does not check the module; a null one only fails once get() calls provideForumAll.
   */
  public static Factory<ForumAllActivity> create(ForumAllPresenterModule module) {
    return new ForumAllPresenterModule_ProvideForumAllFactory(module);
  }
}
