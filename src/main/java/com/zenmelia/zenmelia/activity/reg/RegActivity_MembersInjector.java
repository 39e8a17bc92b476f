package com.zenmelia.zenmelia.activity.reg;

import com.zenmelia.zenmelia.presenter.presenter.reg.RegActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of RegActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class RegActivity_MembersInjector implements MembersInjector<RegActivity> {
  private final MembersInjector<? super RegActivity> supertypeInjector;
  private final Provider<RegActivityPresenter> mPresenterProvider;

  public RegActivity_MembersInjector(
      MembersInjector<? super RegActivity> supertypeInjector,
      Provider<RegActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RegActivity instance) {
    // Injection into null throws at once.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first and the presenter field last, for every call.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RegActivity> create(
      MembersInjector<? super RegActivity> supertypeInjector,
      Provider<RegActivityPresenter> mPresenterProvider) {
    return new RegActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
