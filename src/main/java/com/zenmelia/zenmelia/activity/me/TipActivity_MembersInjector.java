package com.zenmelia.zenmelia.activity.me;

import com.zenmelia.zenmelia.presenter.presenter.me.TipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of TipActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class TipActivity_MembersInjector implements MembersInjector<TipActivity> {
  private final MembersInjector<? super TipActivity> supertypeInjector;
  private final Provider<TipPresenter> mPresenterProvider;

  public TipActivity_MembersInjector(
      MembersInjector<? super TipActivity> supertypeInjector,
      Provider<TipPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TipActivity instance) {
    // A null instance fails here, before any member is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected before mPresenter.
    supertypeInjector.injectMembers(instance);
    // Whether repeated injections share one presenter is up to the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TipActivity> create(
      MembersInjector<? super TipActivity> supertypeInjector,
      Provider<TipPresenter> mPresenterProvider) {
    return new TipActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
