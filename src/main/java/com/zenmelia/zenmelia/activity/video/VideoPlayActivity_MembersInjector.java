package com.zenmelia.zenmelia.activity.video;

import com.zenmelia.zenmelia.presenter.presenter.video.VideoPlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of VideoPlayActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class VideoPlayActivity_MembersInjector implements MembersInjector<VideoPlayActivity> {
  /**
   * Injects the fields declared in superclasses; its wildcard type accepts an injector for any
   * supertype of VideoPlayActivity.
   */
  private final MembersInjector<? super VideoPlayActivity> supertypeInjector;
  private final Provider<VideoPlayPresenter> mPresenterProvider;

  public VideoPlayActivity_MembersInjector(
      MembersInjector<? super VideoPlayActivity> supertypeInjector,
      Provider<VideoPlayPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(VideoPlayActivity instance) {
    // A null instance fails here, before the supertype injector or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so an unscoped provider gives each activity
    // its own presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<VideoPlayActivity> create(
      MembersInjector<? super VideoPlayActivity> supertypeInjector,
      Provider<VideoPlayPresenter> mPresenterProvider) {
    // Both arguments are stored as given, with no null check.
    return new VideoPlayActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
