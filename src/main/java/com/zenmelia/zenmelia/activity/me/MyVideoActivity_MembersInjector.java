package com.zenmelia.zenmelia.activity.me;

import com.zenmelia.zenmelia.presenter.presenter.me.MyVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyVideoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyVideoActivity_MembersInjector implements MembersInjector<MyVideoActivity> {
  private final MembersInjector<? super MyVideoActivity> supertypeInjector;
  private final Provider<MyVideoPresenter> mPresenterProvider;

  public MyVideoActivity_MembersInjector(
      MembersInjector<? super MyVideoActivity> supertypeInjector,
      Provider<MyVideoPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyVideoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before mPresenter, so base class fields are ready first.
    supertypeInjector.injectMembers(instance);
    // The presenter comes from a new get() on each injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyVideoActivity> create(
      MembersInjector<? super MyVideoActivity> supertypeInjector,
      Provider<MyVideoPresenter> mPresenterProvider) {
    return new MyVideoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
