/*
 * Stores an injector for inherited members and a presenter provider from construction, then
 * applies both to every activity given to injectMembers; the static create is an alternative to
 * calling the constructor.
 */
package com.zenmelia.zenmelia.activity.video;

import com.zenmelia.zenmelia.presenter.presenter.video.VideoInfoScrollPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of VideoInfoScrollActivity: the supertype members first,
 * then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class VideoInfoScrollActivity_MembersInjector implements MembersInjector<VideoInfoScrollActivity> {
  private final MembersInjector<? super VideoInfoScrollActivity> supertypeInjector;
  private final Provider<VideoInfoScrollPresenter> mPresenterProvider;

  public VideoInfoScrollActivity_MembersInjector(
      MembersInjector<? super VideoInfoScrollActivity> supertypeInjector,
      Provider<VideoInfoScrollPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(VideoInfoScrollActivity instance) {
    // Rejects null up front, so neither the supertype injector nor the provider sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the presenter is set, so anything the supertype injector fills is already in
    // place when mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // One get per injection, so an unscoped provider would hand each activity a fresh presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<VideoInfoScrollActivity> create(
      MembersInjector<? super VideoInfoScrollActivity> supertypeInjector,
      Provider<VideoInfoScrollPresenter> mPresenterProvider) {
    return new VideoInfoScrollActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
