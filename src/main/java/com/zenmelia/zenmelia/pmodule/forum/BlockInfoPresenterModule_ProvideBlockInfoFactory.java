package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BlockInfoActivity from BlockInfoPresenterModule.provideBlockInfo, called anew on every
 * get.
 */
public final class BlockInfoPresenterModule_ProvideBlockInfoFactory implements Factory<BlockInfoActivity> {
  /**
   * Final and set once; this factory always calls the module it was created with.
   */
  private final BlockInfoPresenterModule module;

  public BlockInfoPresenterModule_ProvideBlockInfoFactory(BlockInfoPresenterModule module) {
    this.module = module;
  }

  @Override
  public BlockInfoActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideBlockInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Performs no validation; a null module shows up only on the first get(), when provideBlockInfo
   * is called on it.
   */
  public static Factory<BlockInfoActivity> create(BlockInfoPresenterModule module) {
    return new BlockInfoPresenterModule_ProvideBlockInfoFactory(module);
  }
}
