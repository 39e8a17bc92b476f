/*
 * Fills the injected presenter of a new-user info screen. create or the constructor takes the
 * injector for inherited members plus a presenter provider, and both are kept for every later
 * call. injectMembers rejects null, lets the parent injector finish first and then assigns
 * mPresenter.
 */
package com.zenmelia.zenmelia.activity.login;

import com.zenmelia.zenmelia.presenter.presenter.login.NewUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of NewUserInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class NewUserInfoActivity_MembersInjector implements MembersInjector<NewUserInfoActivity> {
  /**
   * Handles members declared in superclasses; it runs before mPresenter is set, so inherited
   * members are ready first.
   */
  private final MembersInjector<? super NewUserInfoActivity> supertypeInjector;
  private final Provider<NewUserInfoPresenter> mPresenterProvider;

  public NewUserInfoActivity_MembersInjector(
      MembersInjector<? super NewUserInfoActivity> supertypeInjector,
      Provider<NewUserInfoPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewUserInfoActivity instance) {
    // A null instance fails here with a clear message instead of deeper inside the parent
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field is written directly, so mPresenter must stay non-private and visible from this
    // package.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that gives the same result as calling the constructor.
   */
  public static MembersInjector<NewUserInfoActivity> create(
      MembersInjector<? super NewUserInfoActivity> supertypeInjector,
      Provider<NewUserInfoPresenter> mPresenterProvider) {
    return new NewUserInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
