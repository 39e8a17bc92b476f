/*
 * Produces a BlockInfoFragmentPresenter on demand by fetching a fragment and an interactor from
 * two Providers and handing them to the module's provide method. The module and Providers are
 * fixed at construction, directly or through create, and get() caches nothing, so each call builds
 * a new presenter.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.fragment.forum.FragmentBlockInfo;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoPresenterFactory
    implements Factory<BlockInfoFragmentPresenter> {
  private final BlockInfoFragmentPresenterModule module;

  private final Provider<FragmentBlockInfo> fragmentProvider;

  private final Provider<ForumInteractor> interactorProvider;

  public BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoPresenterFactory(
      BlockInfoFragmentPresenterModule module,
      Provider<FragmentBlockInfo> fragmentProvider,
      Provider<ForumInteractor> interactorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BlockInfoFragmentPresenter get() {
    // Java evaluates arguments left to right, so the fragment Provider is asked before the
    // interactor Provider on every call.
    BlockInfoFragmentPresenter provided = module.provideFragmentBlockInfoPresenter(fragmentProvider.get(), interactorProvider.get());
    // A null from the module would otherwise reach the injection target; failing here points
    // straight at the provide method that broke its contract.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BlockInfoFragmentPresenter> create(
      BlockInfoFragmentPresenterModule module,
      Provider<FragmentBlockInfo> fragmentProvider,
      Provider<ForumInteractor> interactorProvider) {
    return new BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoPresenterFactory(
        module, fragmentProvider, interactorProvider);
  }
}
