package com.zenmelia.zenmelia.activity.user;

import com.zenmelia.zenmelia.presenter.presenter.user.MyForumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyForumActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyForumActivity_MembersInjector implements MembersInjector<MyForumActivity> {
  private final MembersInjector<? super MyForumActivity> supertypeInjector;
  private final Provider<MyForumPresenter> mPresenterProvider;

  public MyForumActivity_MembersInjector(
      MembersInjector<? super MyForumActivity> supertypeInjector,
      Provider<MyForumPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyForumActivity instance) {
    // A null instance is rejected with a clear message before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, and the own field is set last.
    supertypeInjector.injectMembers(instance);
    // There is one provider call per injection; the presenter is shared only if the provider is
    // scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyForumActivity> create(
      MembersInjector<? super MyForumActivity> supertypeInjector,
      Provider<MyForumPresenter> mPresenterProvider) {
    return new MyForumActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
