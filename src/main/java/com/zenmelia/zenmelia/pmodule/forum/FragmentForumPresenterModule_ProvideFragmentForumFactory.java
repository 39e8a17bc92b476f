package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.fragment.forum.FragmentForum;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FragmentForum from FragmentForumPresenterModule.provideFragmentForum, called anew on
 * every get.
 */
public final class FragmentForumPresenterModule_ProvideFragmentForumFactory implements Factory<FragmentForum> {
  /**
   * The single dependency; this factory keeps no fragment of its own between calls.
   */
  private final FragmentForumPresenterModule module;

  public FragmentForumPresenterModule_ProvideFragmentForumFactory(FragmentForumPresenterModule module) {
    this.module = module;
  }

  @Override
  public FragmentForum get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFragmentForum(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module unchecked, so a null module is only noticed when get() calls
   * provideFragmentForum.
   */
  public static Factory<FragmentForum> create(FragmentForumPresenterModule module) {
    return new FragmentForumPresenterModule_ProvideFragmentForumFactory(module);
  }
}
