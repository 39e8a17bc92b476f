/*
 * Dagger injector for MobileBind2Activity. It first lets the supertype's injector fill inherited
 * members, then takes a presenter from the provider and stores it in mPresenter. create is the
 * factory that the generated component calls with both collaborators.
 */
package com.zenmelia.zenmelia.activity.bind;

import com.zenmelia.zenmelia.presenter.presenter.bind.MobileBind2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MobileBind2Activity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MobileBind2Activity_MembersInjector implements MembersInjector<MobileBind2Activity> {
  private final MembersInjector<? super MobileBind2Activity> supertypeInjector;
  private final Provider<MobileBind2Presenter> mPresenterProvider;

  public MobileBind2Activity_MembersInjector(
      MembersInjector<? super MobileBind2Activity> supertypeInjector,
      Provider<MobileBind2Presenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MobileBind2Activity instance) {
    // A null target fails here with a clear message instead of inside a later step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members go first, so supertype fields are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again; whether that gives a new presenter depends on the provider's
    // scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MobileBind2Activity> create(
      MembersInjector<? super MobileBind2Activity> supertypeInjector,
      Provider<MobileBind2Presenter> mPresenterProvider) {
    return new MobileBind2Activity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
