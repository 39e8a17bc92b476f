package com.zenmelia.zenmelia.pmodule.forum.normal;

import com.zenmelia.zenmelia.fragment.forum.normal.NormalFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NormalFragment from NormalForumPresenterModule.provideNormalForum, called anew on every
 * get.
 */
public final class NormalForumPresenterModule_ProvideNormalForumFactory implements Factory<NormalFragment> {
  /**
   * Kept for the factory's lifetime; every get() goes through this same module instance.
   */
  private final NormalForumPresenterModule module;

  public NormalForumPresenterModule_ProvideNormalForumFactory(NormalForumPresenterModule module) {
    this.module = module;
  }

  @Override
  public NormalFragment get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideNormalForum(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No validation of the module here; a null one only fails once get() calls provideNormalForum.
   */
  public static Factory<NormalFragment> create(NormalForumPresenterModule module) {
    return new NormalForumPresenterModule_ProvideNormalForumFactory(module);
  }
}
