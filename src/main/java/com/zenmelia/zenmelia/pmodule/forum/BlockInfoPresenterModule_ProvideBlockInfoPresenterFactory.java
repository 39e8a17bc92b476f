/*
 * Builds BlockInfoPresenter instances for a Dagger graph: get() reads the activity and the
 * interactor from the Providers captured at construction and passes them to the module. Nothing is
 * cached here, so every get() returns a newly built presenter.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockInfoPresenterModule_ProvideBlockInfoPresenterFactory
    implements Factory<BlockInfoPresenter> {
  private final BlockInfoPresenterModule module;

  private final Provider<BlockInfoActivity> activityProvider;

  private final Provider<ForumInteractor> interactorProvider;

  public BlockInfoPresenterModule_ProvideBlockInfoPresenterFactory(
      BlockInfoPresenterModule module,
      Provider<BlockInfoActivity> activityProvider,
      Provider<ForumInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BlockInfoPresenter get() {
    // The activity Provider is called first, then the interactor Provider, matching Java's
    // left-to-right argument order.
    BlockInfoPresenter provided = module.provideBlockInfoPresenter(activityProvider.get(), interactorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equal to the constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<BlockInfoPresenter> create(
      BlockInfoPresenterModule module,
      Provider<BlockInfoActivity> activityProvider,
      Provider<ForumInteractor> interactorProvider) {
    return new BlockInfoPresenterModule_ProvideBlockInfoPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
