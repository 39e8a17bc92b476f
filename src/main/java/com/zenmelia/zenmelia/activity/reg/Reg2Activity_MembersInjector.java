package com.zenmelia.zenmelia.activity.reg;

import com.zenmelia.zenmelia.presenter.presenter.reg.Reg2ActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of Reg2Activity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class Reg2Activity_MembersInjector implements MembersInjector<Reg2Activity> {
  private final MembersInjector<? super Reg2Activity> supertypeInjector;
  private final Provider<Reg2ActivityPresenter> mPresenterProvider;

  public Reg2Activity_MembersInjector(
      MembersInjector<? super Reg2Activity> supertypeInjector,
      Provider<Reg2ActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(Reg2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Set after the supertype injection; a scoped provider hands every instance the same
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<Reg2Activity> create(
      MembersInjector<? super Reg2Activity> supertypeInjector,
      Provider<Reg2ActivityPresenter> mPresenterProvider) {
    return new Reg2Activity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
