package com.zenmelia.zenmelia.fragment.video;

import com.zenmelia.zenmelia.presenter.presenter.video.VideoFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FragmentVideo: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FragmentVideo_MembersInjector implements MembersInjector<FragmentVideo> {
  private final MembersInjector<? super FragmentVideo> supertypeInjector;
  private final Provider<VideoFragmentPresenter> mPresenterProvider;

  public FragmentVideo_MembersInjector(
      MembersInjector<? super FragmentVideo> supertypeInjector,
      Provider<VideoFragmentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentVideo instance) {
    // Throws before any injection, so a null fragment never reaches the supertype injector and
    // nothing is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injects inherited members first. mPresenter is assigned afterwards and must stay below this
    // call.
    supertypeInjector.injectMembers(instance);
    // get() is called per injection. Injecting FragmentVideo twice replaces its presenter unless
    // the provider is scoped to return one instance.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FragmentVideo> create(
      MembersInjector<? super FragmentVideo> supertypeInjector,
      Provider<VideoFragmentPresenter> mPresenterProvider) {
    return new FragmentVideo_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
