/*
 * Sets the presenter field of an update-info activity. create pairs the injector for the
 * activity's parent classes with a presenter provider, and injectMembers runs that parent step
 * before it writes the field.
 */
package com.zenmelia.zenmelia.activity.updateinfo;

import com.zenmelia.zenmelia.presenter.presenter.updateinfo.UpdateInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of UpdateInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class UpdateInfoActivity_MembersInjector implements MembersInjector<UpdateInfoActivity> {
  /**
   * Handles the fields declared in the activity's supertypes. It runs before mPresenter is set, so
   * parent-class fields are ready first.
   */
  private final MembersInjector<? super UpdateInfoActivity> supertypeInjector;
  private final Provider<UpdateInfoPresenter> mPresenterProvider;

  public UpdateInfoActivity_MembersInjector(
      MembersInjector<? super UpdateInfoActivity> supertypeInjector,
      Provider<UpdateInfoPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UpdateInfoActivity instance) {
    // A null activity fails at once with a clear message instead of failing later on an
    // unexplained null dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every call, so whether two activities share a presenter depends
    // only on how the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UpdateInfoActivity> create(
      MembersInjector<? super UpdateInfoActivity> supertypeInjector,
      Provider<UpdateInfoPresenter> mPresenterProvider) {
    return new UpdateInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
