package com.zenmelia.zenmelia.activity.login;

import com.zenmelia.zenmelia.presenter.presenter.login.LoginActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of LoginActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<? super LoginActivity> supertypeInjector;
  private final Provider<LoginActivityPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<? super LoginActivity> supertypeInjector,
      Provider<LoginActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fails before any field is touched, and names the cause in the message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype members go first, so base-class fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again. An unscoped provider would hand out a new presenter every
    // time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<? super LoginActivity> supertypeInjector,
      Provider<LoginActivityPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
