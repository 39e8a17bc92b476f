package com.zenmelia.zenmelia.activity.forget;

import com.zenmelia.zenmelia.presenter.presenter.forget.ForgetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ForgetActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ForgetActivity_MembersInjector implements MembersInjector<ForgetActivity> {
  private final MembersInjector<? super ForgetActivity> supertypeInjector;
  private final Provider<ForgetPresenter> mPresenterProvider;

  public ForgetActivity_MembersInjector(
      MembersInjector<? super ForgetActivity> supertypeInjector,
      Provider<ForgetPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ForgetActivity instance) {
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

  public static MembersInjector<ForgetActivity> create(
      MembersInjector<? super ForgetActivity> supertypeInjector,
      Provider<ForgetPresenter> mPresenterProvider) {
    return new ForgetActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
