package com.zenmelia.zenmelia.activity.video.music;

import com.zenmelia.zenmelia.presenter.presenter.video.music.MusicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MusicActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MusicActivity_MembersInjector implements MembersInjector<MusicActivity> {
  private final MembersInjector<? super MusicActivity> supertypeInjector;
  private final Provider<MusicPresenter> mPresenterProvider;

  public MusicActivity_MembersInjector(
      MembersInjector<? super MusicActivity> supertypeInjector,
      Provider<MusicPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MusicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared in superclasses are set before mPresenter.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so an unscoped provider gives each activity
    // its own presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MusicActivity> create(
      MembersInjector<? super MusicActivity> supertypeInjector,
      Provider<MusicPresenter> mPresenterProvider) {
    // Both arguments are stored as given, with no null check.
    return new MusicActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
