package com.zenmelia.zenmelia.activity.me.like;

import com.zenmelia.zenmelia.presenter.presenter.me.like.MyLikePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyLikeActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyLikeActivity_MembersInjector implements MembersInjector<MyLikeActivity> {
  private final MembersInjector<? super MyLikeActivity> supertypeInjector;
  private final Provider<MyLikePresenter> mPresenterProvider;

  public MyLikeActivity_MembersInjector(
      MembersInjector<? super MyLikeActivity> supertypeInjector,
      Provider<MyLikePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyLikeActivity instance) {
    // Null is rejected up front, so neither delegate is ever handed a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are filled first, then this class's own field, matching the order of
    // the class hierarchy.
    supertypeInjector.injectMembers(instance);
    // The provider decides whether this is a fresh or a shared presenter. This line only asks once
    // per call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyLikeActivity> create(
      MembersInjector<? super MyLikeActivity> supertypeInjector,
      Provider<MyLikePresenter> mPresenterProvider) {
    return new MyLikeActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
