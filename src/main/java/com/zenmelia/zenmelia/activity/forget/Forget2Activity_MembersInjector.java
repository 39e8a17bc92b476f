package com.zenmelia.zenmelia.activity.forget;

import com.zenmelia.zenmelia.presenter.presenter.forget.Forget2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of Forget2Activity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class Forget2Activity_MembersInjector implements MembersInjector<Forget2Activity> {
  private final MembersInjector<? super Forget2Activity> supertypeInjector;
  private final Provider<Forget2Presenter> mPresenterProvider;

  public Forget2Activity_MembersInjector(
      MembersInjector<? super Forget2Activity> supertypeInjector,
      Provider<Forget2Presenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(Forget2Activity instance) {
    // A null target is rejected before anything else, so neither the supertype injector nor the
    // provider is touched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so fields the base class injects are already set when the
    // presenter arrives.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again; the provider's scope decides whether this is a new
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<Forget2Activity> create(
      MembersInjector<? super Forget2Activity> supertypeInjector,
      Provider<Forget2Presenter> mPresenterProvider) {
    return new Forget2Activity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
