package com.zenmelia.zenmelia.activity.main;

import com.zenmelia.zenmelia.presenter.presenter.main.MainActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MainActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<? super MainActivity> supertypeInjector;
  private final Provider<MainActivityPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(
      MembersInjector<? super MainActivity> supertypeInjector,
      Provider<MainActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are injected before the subclass field.
    supertypeInjector.injectMembers(instance);
    // A fresh get() per call; whether the presenter is shared is decided by the provider, not
    // here.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<? super MainActivity> supertypeInjector,
      Provider<MainActivityPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
