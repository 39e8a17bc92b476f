package com.zenmelia.zenmelia.activity.video.publish;

import com.zenmelia.zenmelia.presenter.presenter.video.publish.VideoPublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of TCVideoPublishActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class TCVideoPublishActivity_MembersInjector implements MembersInjector<TCVideoPublishActivity> {
  private final MembersInjector<? super TCVideoPublishActivity> supertypeInjector;
  private final Provider<VideoPublishPresenter> mPresenterProvider;

  public TCVideoPublishActivity_MembersInjector(
      MembersInjector<? super TCVideoPublishActivity> supertypeInjector,
      Provider<VideoPublishPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TCVideoPublishActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared in superclasses are set before mPresenter.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so an unscoped provider gives each activity
    // its own presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TCVideoPublishActivity> create(
      MembersInjector<? super TCVideoPublishActivity> supertypeInjector,
      Provider<VideoPublishPresenter> mPresenterProvider) {
    // Both arguments are stored as given, with no null check.
    return new TCVideoPublishActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
