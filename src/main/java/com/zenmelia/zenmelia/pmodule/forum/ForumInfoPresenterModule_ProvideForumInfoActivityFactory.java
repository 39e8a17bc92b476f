package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ForumInfoActivity from ForumInfoPresenterModule.provideForumInfoActivity, called anew on
 * every get.
 */
public final class ForumInfoPresenterModule_ProvideForumInfoActivityFactory implements Factory<ForumInfoActivity> {
  private final ForumInfoPresenterModule module;

  public ForumInfoPresenterModule_ProvideForumInfoActivityFactory(ForumInfoPresenterModule module) {
    this.module = module;
  }

  /**
   * Shares the method name provideForumInfoActivity with ForumInfoOVPresenterModule, but this one
   * is called on ForumInfoPresenterModule and yields ForumInfoActivity.
   */
  @Override
  public ForumInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideForumInfoActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The module is not checked; a null one fails only when get() runs.
   */
  public static Factory<ForumInfoActivity> create(ForumInfoPresenterModule module) {
    return new ForumInfoPresenterModule_ProvideForumInfoActivityFactory(module);
  }
}
