/*
 * Dagger-style injector for ActivityMediaUpgrade2: create stores the superclass injector and the
 * presenter provider, and injectMembers applies them to one activity, superclass fields first.
 */
package com.zenmelia.zenmelia.activity.media;

import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ActivityMediaUpgrade2: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ActivityMediaUpgrade2_MembersInjector implements MembersInjector<ActivityMediaUpgrade2> {
  /**
   * Called first, so everything the activity's superclasses inject is in place before mPresenter
   * is set.
   */
  private final MembersInjector<? super ActivityMediaUpgrade2> supertypeInjector;
  /**
   * Asked once per injectMembers call; whether the presenter is shared or new depends on how the
   * provider is scoped.
   */
  private final Provider<MediaUpgrade2Presenter> mPresenterProvider;

  public ActivityMediaUpgrade2_MembersInjector(
      MembersInjector<? super ActivityMediaUpgrade2> supertypeInjector,
      Provider<MediaUpgrade2Presenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ActivityMediaUpgrade2 instance) {
    // Rejects a null activity with a message before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ActivityMediaUpgrade2> create(
      MembersInjector<? super ActivityMediaUpgrade2> supertypeInjector,
      Provider<MediaUpgrade2Presenter> mPresenterProvider) {
    return new ActivityMediaUpgrade2_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
