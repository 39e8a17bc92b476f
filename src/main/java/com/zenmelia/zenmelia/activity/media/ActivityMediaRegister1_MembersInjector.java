/*
 * Dagger members injector for ActivityMediaRegister1: each injectMembers call runs the supertype
 * injector on the activity, then asks the presenter provider for an instance and stores it in the
 * activity's field.
 */
package com.zenmelia.zenmelia.activity.media;

import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister1Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ActivityMediaRegister1: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ActivityMediaRegister1_MembersInjector implements MembersInjector<ActivityMediaRegister1> {
  private final MembersInjector<? super ActivityMediaRegister1> supertypeInjector;
  private final Provider<MediaRegister1Presenter> mPresenterProvider;

  public ActivityMediaRegister1_MembersInjector(
      MembersInjector<? super ActivityMediaRegister1> supertypeInjector,
      Provider<MediaRegister1Presenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ActivityMediaRegister1 instance) {
    // A null activity is rejected before either injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned directly, so mPresenter must be visible from this package; the provider is asked
    // again on every call.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory taking the same two arguments as the constructor.
   */
  public static MembersInjector<ActivityMediaRegister1> create(
      MembersInjector<? super ActivityMediaRegister1> supertypeInjector,
      Provider<MediaRegister1Presenter> mPresenterProvider) {
    return new ActivityMediaRegister1_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
