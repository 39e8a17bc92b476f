package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ForumInfoOVActivity from ForumInfoOVPresenterModule.provideForumInfoActivity, called
 * anew on every get.
 */
public final class ForumInfoOVPresenterModule_ProvideForumInfoActivityFactory implements Factory<ForumInfoOVActivity> {
  private final ForumInfoOVPresenterModule module;

  public ForumInfoOVPresenterModule_ProvideForumInfoActivityFactory(ForumInfoOVPresenterModule module) {
    this.module = module;
  }

  /**
   * Calls provideForumInfoActivity on ForumInfoOVPresenterModule. The same-named method on
   * ForumInfoPresenterModule supplies ForumInfoActivity, so the two factories are not
   * interchangeable.
   */
  @Override
  public ForumInfoOVActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideForumInfoActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Null is accepted here and fails only on get().
   */
  public static Factory<ForumInfoOVActivity> create(ForumInfoOVPresenterModule module) {
    return new ForumInfoOVPresenterModule_ProvideForumInfoActivityFactory(module);
  }
}
