package com.zenmelia.zenmelia.activity.me.collect;

import com.zenmelia.zenmelia.presenter.presenter.me.collect.MyCollectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyCollectActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyCollectActivity_MembersInjector implements MembersInjector<MyCollectActivity> {
  private final MembersInjector<? super MyCollectActivity> supertypeInjector;
  private final Provider<MyCollectPresenter> mPresenterProvider;

  public MyCollectActivity_MembersInjector(
      MembersInjector<? super MyCollectActivity> supertypeInjector,
      Provider<MyCollectPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyCollectActivity instance) {
    // Null is rejected with a clear message before any supertype field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so base fields are ready before mPresenter.
    supertypeInjector.injectMembers(instance);
    // A new provider call on every injection; the provider decides sharing.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyCollectActivity> create(
      MembersInjector<? super MyCollectActivity> supertypeInjector,
      Provider<MyCollectPresenter> mPresenterProvider) {
    return new MyCollectActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
