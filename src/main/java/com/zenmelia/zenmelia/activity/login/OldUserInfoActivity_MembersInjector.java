/*
 * Fills the injected presenter of the old-account bind screen. The parent injector and the
 * presenter provider are fixed at construction and reused on each call. injectMembers throws on
 * null, runs the parent injector and only then sets mPresenter.
 */
package com.zenmelia.zenmelia.activity.login;

import com.zenmelia.zenmelia.presenter.presenter.login.OldUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of OldUserInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class OldUserInfoActivity_MembersInjector implements MembersInjector<OldUserInfoActivity> {
  /**
   * Covers members declared in superclasses and runs before mPresenter is assigned.
   */
  private final MembersInjector<? super OldUserInfoActivity> supertypeInjector;
  private final Provider<OldUserInfoPresenter> mPresenterProvider;

  public OldUserInfoActivity_MembersInjector(
      MembersInjector<? super OldUserInfoActivity> supertypeInjector,
      Provider<OldUserInfoPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(OldUserInfoActivity instance) {
    // Fails early with a clear message instead of inside the parent injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field is assigned directly, so mPresenter must stay non-private and visible from this
    // package.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<OldUserInfoActivity> create(
      MembersInjector<? super OldUserInfoActivity> supertypeInjector,
      Provider<OldUserInfoPresenter> mPresenterProvider) {
    return new OldUserInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
