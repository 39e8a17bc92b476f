/*
 * Dagger members injector for ActivityMediaRegister2: injectMembers hands the activity to the
 * supertype injector and then writes a presenter taken from the provider into its field.
 */
package com.zenmelia.zenmelia.activity.media;

import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ActivityMediaRegister2: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ActivityMediaRegister2_MembersInjector implements MembersInjector<ActivityMediaRegister2> {
  private final MembersInjector<? super ActivityMediaRegister2> supertypeInjector;
  private final Provider<MediaRegister2Presenter> mPresenterProvider;

  public ActivityMediaRegister2_MembersInjector(
      MembersInjector<? super ActivityMediaRegister2> supertypeInjector,
      Provider<MediaRegister2Presenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ActivityMediaRegister2 instance) {
    // A null activity fails here, before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Written directly to the package-visible field; the provider is asked once per injectMembers
    // call.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor with the same two arguments.
   */
  public static MembersInjector<ActivityMediaRegister2> create(
      MembersInjector<? super ActivityMediaRegister2> supertypeInjector,
      Provider<MediaRegister2Presenter> mPresenterProvider) {
    return new ActivityMediaRegister2_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
