package com.zenmelia.zenmelia.activity.user;

import com.zenmelia.zenmelia.presenter.presenter.user.MyBadgePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyBadgeActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyBadgeActivity_MembersInjector implements MembersInjector<MyBadgeActivity> {
  private final MembersInjector<? super MyBadgeActivity> supertypeInjector;
  private final Provider<MyBadgePresenter> mPresenterProvider;

  public MyBadgeActivity_MembersInjector(
      MembersInjector<? super MyBadgeActivity> supertypeInjector,
      Provider<MyBadgePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyBadgeActivity instance) {
    // A null instance fails here with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per call, so sharing of the presenter depends on its scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyBadgeActivity> create(
      MembersInjector<? super MyBadgeActivity> supertypeInjector,
      Provider<MyBadgePresenter> mPresenterProvider) {
    return new MyBadgeActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
