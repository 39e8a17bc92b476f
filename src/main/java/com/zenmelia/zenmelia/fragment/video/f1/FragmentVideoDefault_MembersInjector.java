/*
 * Fills the fields of a FragmentVideoDefault that already exists; create and the constructor only
 * store the two collaborators, and each injectMembers call does the work.
 */
package com.zenmelia.zenmelia.fragment.video.f1;

import com.zenmelia.zenmelia.presenter.presenter.video.f1.VideoFragmentDefaultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FragmentVideoDefault: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FragmentVideoDefault_MembersInjector implements MembersInjector<FragmentVideoDefault> {
  private final MembersInjector<? super FragmentVideoDefault> supertypeInjector;
  /**
   * Asked once per injectMembers call; whether the presenter is new or shared depends on the
   * provider alone.
   */
  private final Provider<VideoFragmentDefaultPresenter> mPresenterProvider;

  public FragmentVideoDefault_MembersInjector(
      MembersInjector<? super FragmentVideoDefault> supertypeInjector,
      Provider<VideoFragmentDefaultPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentVideoDefault instance) {
    // A null fragment fails at once, before either collaborator is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static entry point that does the same as the constructor and returns the injector under its
   * interface type.
   */
  public static MembersInjector<FragmentVideoDefault> create(
      MembersInjector<? super FragmentVideoDefault> supertypeInjector,
      Provider<VideoFragmentDefaultPresenter> mPresenterProvider) {
    return new FragmentVideoDefault_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
