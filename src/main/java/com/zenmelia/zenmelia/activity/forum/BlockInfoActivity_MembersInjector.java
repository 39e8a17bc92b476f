package com.zenmelia.zenmelia.activity.forum;

import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of BlockInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class BlockInfoActivity_MembersInjector implements MembersInjector<BlockInfoActivity> {
  private final MembersInjector<? super BlockInfoActivity> supertypeInjector;
  private final Provider<BlockInfoPresenter> mPresenterProvider;

  public BlockInfoActivity_MembersInjector(
      MembersInjector<? super BlockInfoActivity> supertypeInjector,
      Provider<BlockInfoPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BlockInfoActivity instance) {
    // A null target is rejected before anything else, so neither the supertype injector nor the
    // provider is touched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so fields the base class injects are already set when the
    // presenter arrives.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again; the provider's scope decides whether this is a new
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BlockInfoActivity> create(
      MembersInjector<? super BlockInfoActivity> supertypeInjector,
      Provider<BlockInfoPresenter> mPresenterProvider) {
    return new BlockInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
