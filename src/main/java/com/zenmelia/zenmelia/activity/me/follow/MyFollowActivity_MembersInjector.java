package com.zenmelia.zenmelia.activity.me.follow;

import com.zenmelia.zenmelia.presenter.presenter.me.follow.MyFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyFollowActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyFollowActivity_MembersInjector implements MembersInjector<MyFollowActivity> {
  private final MembersInjector<? super MyFollowActivity> supertypeInjector;
  private final Provider<MyFollowPresenter> mPresenterProvider;

  public MyFollowActivity_MembersInjector(
      MembersInjector<? super MyFollowActivity> supertypeInjector,
      Provider<MyFollowPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyFollowActivity instance) {
    // A null instance fails here with its own message, before the supertype injector or the
    // provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so the base class's fields are already set when
    // mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // get() runs once per injection. An unscoped provider would give each call a new presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyFollowActivity> create(
      MembersInjector<? super MyFollowActivity> supertypeInjector,
      Provider<MyFollowPresenter> mPresenterProvider) {
    return new MyFollowActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
