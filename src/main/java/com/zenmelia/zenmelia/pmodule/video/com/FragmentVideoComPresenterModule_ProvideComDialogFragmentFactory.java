package com.zenmelia.zenmelia.pmodule.video.com;

import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ComDialogFragment from FragmentVideoComPresenterModule.provideComDialogFragment, called
 * anew on every get.
 */
public final class FragmentVideoComPresenterModule_ProvideComDialogFragmentFactory implements Factory<ComDialogFragment> {
  /**
   * Kept without a null check; a null module fails only at the first get, with
   * NullPointerException.
   */
  private final FragmentVideoComPresenterModule module;

  public FragmentVideoComPresenterModule_ProvideComDialogFragmentFactory(FragmentVideoComPresenterModule module) {
    this.module = module;
  }

  @Override
  public ComDialogFragment get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideComDialogFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory per call; each get calls the module again, so no single fragment is
   * shared here.
   */
  public static Factory<ComDialogFragment> create(FragmentVideoComPresenterModule module) {
    return new FragmentVideoComPresenterModule_ProvideComDialogFragmentFactory(module);
  }
}
