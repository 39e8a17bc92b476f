package com.zenmelia.zenmelia.activity.login;

import com.zenmelia.zenmelia.presenter.presenter.login.FastLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FastLoginActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FastLoginActivity_MembersInjector implements MembersInjector<FastLoginActivity> {
  private final MembersInjector<? super FastLoginActivity> supertypeInjector;
  private final Provider<FastLoginPresenter> mPresenterProvider;

  public FastLoginActivity_MembersInjector(
      MembersInjector<? super FastLoginActivity> supertypeInjector,
      Provider<FastLoginPresenter> mPresenterProvider) {
    // The injector only stores the two collaborators; nothing is resolved until injectMembers.
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FastLoginActivity instance) {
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

  public static MembersInjector<FastLoginActivity> create(
      MembersInjector<? super FastLoginActivity> supertypeInjector,
      Provider<FastLoginPresenter> mPresenterProvider) {
    return new FastLoginActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
