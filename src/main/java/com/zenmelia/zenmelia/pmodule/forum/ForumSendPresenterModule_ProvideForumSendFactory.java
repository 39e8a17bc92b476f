package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumSendActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ForumSendActivity from ForumSendPresenterModule.provideForumSend, called anew on every
 * get.
 */
public final class ForumSendPresenterModule_ProvideForumSendFactory implements Factory<ForumSendActivity> {
  /**
   * Holding the module rather than an activity means each get() calls provideForumSend again.
   */
  private final ForumSendPresenterModule module;

  public ForumSendPresenterModule_ProvideForumSendFactory(ForumSendPresenterModule module) {
    this.module = module;
  }

  @Override
  public ForumSendActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideForumSend(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No argument check; a null module throws NullPointerException on the first get(), not here.
   */
  public static Factory<ForumSendActivity> create(ForumSendPresenterModule module) {
    return new ForumSendPresenterModule_ProvideForumSendFactory(module);
  }
}
