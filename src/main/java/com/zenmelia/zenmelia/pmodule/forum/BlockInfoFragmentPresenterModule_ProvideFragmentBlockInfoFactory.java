package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.fragment.forum.FragmentBlockInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FragmentBlockInfo from BlockInfoFragmentPresenterModule.provideFragmentBlockInfo, called
 * anew on every get.
 */
public final class BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoFactory implements Factory<FragmentBlockInfo> {
  /**
   * Only the module is kept, so this factory holds no fragment between calls.
   */
  private final BlockInfoFragmentPresenterModule module;

  public BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoFactory(BlockInfoFragmentPresenterModule module) {
    this.module = module;
  }

  @Override
  public FragmentBlockInfo get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideFragmentBlockInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module without checking it; a null module only fails when get() calls
   * provideFragmentBlockInfo, as a NullPointerException.
   */
  public static Factory<FragmentBlockInfo> create(BlockInfoFragmentPresenterModule module) {
    return new BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoFactory(module);
  }
}
