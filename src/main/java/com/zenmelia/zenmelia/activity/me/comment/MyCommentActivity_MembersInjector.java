package com.zenmelia.zenmelia.activity.me.comment;

import com.zenmelia.zenmelia.presenter.presenter.me.comment.MyCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyCommentActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyCommentActivity_MembersInjector implements MembersInjector<MyCommentActivity> {
  private final MembersInjector<? super MyCommentActivity> supertypeInjector;
  private final Provider<MyCommentPresenter> mPresenterProvider;

  public MyCommentActivity_MembersInjector(
      MembersInjector<? super MyCommentActivity> supertypeInjector,
      Provider<MyCommentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyCommentActivity instance) {
    // Null fails here, before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected before this class's presenter field.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; a scoped one returns the same presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyCommentActivity> create(
      MembersInjector<? super MyCommentActivity> supertypeInjector,
      Provider<MyCommentPresenter> mPresenterProvider) {
    return new MyCommentActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
