/*
 * Fills in PasswordChangeActivity's presenter field for the Dagger component: create pairs a
 * supertype injector with a presenter provider, and injectMembers applies them in that order.
 */
package com.zenmelia.zenmelia.activity.pwdchange;

import com.zenmelia.zenmelia.presenter.presenter.pwdchange.PasswordChangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of PasswordChangeActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class PasswordChangeActivity_MembersInjector implements MembersInjector<PasswordChangeActivity> {
  /**
   * Handles the fields declared on supertypes, and runs before this class's own field is set.
   */
  private final MembersInjector<? super PasswordChangeActivity> supertypeInjector;
  private final Provider<PasswordChangePresenter> mPresenterProvider;

  public PasswordChangeActivity_MembersInjector(
      MembersInjector<? super PasswordChangeActivity> supertypeInjector,
      Provider<PasswordChangePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PasswordChangeActivity instance) {
    // A null activity fails immediately, before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, so the provider decides whether the presenter is new or
    // shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PasswordChangeActivity> create(
      MembersInjector<? super PasswordChangeActivity> supertypeInjector,
      Provider<PasswordChangePresenter> mPresenterProvider) {
    return new PasswordChangeActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
