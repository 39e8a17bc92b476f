/*
 * Dagger-style injector for ActivityMediaUpgrade1: create wraps the injector for the superclass
 * fields and a presenter provider, and injectMembers applies both to one activity, in that order.
 */
package com.zenmelia.zenmelia.activity.media;

import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade1Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ActivityMediaUpgrade1: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ActivityMediaUpgrade1_MembersInjector implements MembersInjector<ActivityMediaUpgrade1> {
  /**
   * Runs first in injectMembers, so the fields declared in the activity's superclasses are set
   * before mPresenter.
   */
  private final MembersInjector<? super ActivityMediaUpgrade1> supertypeInjector;
  /**
   * get is called once per injectMembers call; the provider's scope, not this class, decides
   * whether that yields a new presenter.
   */
  private final Provider<MediaUpgrade1Presenter> mPresenterProvider;

  public ActivityMediaUpgrade1_MembersInjector(
      MembersInjector<? super ActivityMediaUpgrade1> supertypeInjector,
      Provider<MediaUpgrade1Presenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ActivityMediaUpgrade1 instance) {
    // A null activity fails at once with a plain message, before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ActivityMediaUpgrade1> create(
      MembersInjector<? super ActivityMediaUpgrade1> supertypeInjector,
      Provider<MediaUpgrade1Presenter> mPresenterProvider) {
    return new ActivityMediaUpgrade1_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
