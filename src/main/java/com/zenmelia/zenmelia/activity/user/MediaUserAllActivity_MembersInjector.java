/*
 * Sets the presenter field of the all-authors activity. The parent-class injector runs before the
 * field is assigned, and create is the factory that pairs that injector with the presenter
 * provider.
 */
package com.zenmelia.zenmelia.activity.user;

import com.zenmelia.zenmelia.presenter.presenter.user.MediaUserAllPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MediaUserAllActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MediaUserAllActivity_MembersInjector implements MembersInjector<MediaUserAllActivity> {
  /**
   * Injects members declared above MediaUserAllActivity in its class hierarchy. Running it first
   * means parent fields are set before the presenter.
   */
  private final MembersInjector<? super MediaUserAllActivity> supertypeInjector;
  private final Provider<MediaUserAllPresenter> mPresenterProvider;

  public MediaUserAllActivity_MembersInjector(
      MembersInjector<? super MediaUserAllActivity> supertypeInjector,
      Provider<MediaUserAllPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MediaUserAllActivity instance) {
    // A null target is rejected before anything is injected, so a failure here never leaves a
    // half-injected activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection takes a new get from the provider. An unscoped provider gives a separate
    // presenter to each activity instance.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MediaUserAllActivity> create(
      MembersInjector<? super MediaUserAllActivity> supertypeInjector,
      Provider<MediaUserAllPresenter> mPresenterProvider) {
    return new MediaUserAllActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
