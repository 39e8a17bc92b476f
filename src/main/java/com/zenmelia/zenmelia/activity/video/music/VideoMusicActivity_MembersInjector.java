/*
 * The Dagger member injector for VideoMusicActivity. create and the constructor only store the two
 * dependencies, and injectMembers applies them to one activity instance per call.
 */
package com.zenmelia.zenmelia.activity.video.music;

import com.zenmelia.zenmelia.presenter.presenter.video.music.VideoMusicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of VideoMusicActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class VideoMusicActivity_MembersInjector implements MembersInjector<VideoMusicActivity> {
  private final MembersInjector<? super VideoMusicActivity> supertypeInjector;
  private final Provider<VideoMusicPresenter> mPresenterProvider;

  public VideoMusicActivity_MembersInjector(
      MembersInjector<? super VideoMusicActivity> supertypeInjector,
      Provider<VideoMusicPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(VideoMusicActivity instance) {
    // A null activity is rejected here, before either dependency is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again. Whether that gives a new VideoMusicPresenter depends on
    // the provider's scoping, which also decides whether injecting the same activity twice
    // replaces its presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<VideoMusicActivity> create(
      MembersInjector<? super VideoMusicActivity> supertypeInjector,
      Provider<VideoMusicPresenter> mPresenterProvider) {
    return new VideoMusicActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
