/*
 * Fills the fields of a FragmentBlockInfo that already exists: create and the constructor only
 * keep the two collaborators, and all the work happens each time injectMembers is called with a
 * fragment.
 */
package com.zenmelia.zenmelia.fragment.forum;

import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FragmentBlockInfo: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FragmentBlockInfo_MembersInjector implements MembersInjector<FragmentBlockInfo> {
  private final MembersInjector<? super FragmentBlockInfo> supertypeInjector;
  /**
   * Asked once per injectMembers call; whether that yields a new or a shared presenter is up to
   * the provider.
   */
  private final Provider<BlockInfoFragmentPresenter> mPresenterProvider;

  public FragmentBlockInfo_MembersInjector(
      MembersInjector<? super FragmentBlockInfo> supertypeInjector,
      Provider<BlockInfoFragmentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentBlockInfo instance) {
    // A null fragment fails at once, before either collaborator is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, so they are in place before mPresenter.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FragmentBlockInfo> create(
      MembersInjector<? super FragmentBlockInfo> supertypeInjector,
      Provider<BlockInfoFragmentPresenter> mPresenterProvider) {
    return new FragmentBlockInfo_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
