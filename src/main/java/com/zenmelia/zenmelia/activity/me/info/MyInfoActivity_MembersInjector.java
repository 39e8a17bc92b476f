package com.zenmelia.zenmelia.activity.me.info;

import com.zenmelia.zenmelia.presenter.presenter.me.info.MyInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyInfoActivity_MembersInjector implements MembersInjector<MyInfoActivity> {
  private final MembersInjector<? super MyInfoActivity> supertypeInjector;
  private final Provider<MyInfoPresenter> mPresenterProvider;

  public MyInfoActivity_MembersInjector(
      MembersInjector<? super MyInfoActivity> supertypeInjector,
      Provider<MyInfoPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyInfoActivity instance) {
    // A null instance is rejected here, before either the supertype injector or the provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members go in before mPresenter, so anything the base class injects is present
    // once this returns.
    supertypeInjector.injectMembers(instance);
    // One get() per injection. Only a scoped provider returns the same presenter every time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyInfoActivity> create(
      MembersInjector<? super MyInfoActivity> supertypeInjector,
      Provider<MyInfoPresenter> mPresenterProvider) {
    return new MyInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
