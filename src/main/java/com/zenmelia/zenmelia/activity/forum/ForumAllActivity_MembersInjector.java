package com.zenmelia.zenmelia.activity.forum;

import com.zenmelia.zenmelia.presenter.presenter.forum.ForumAllPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ForumAllActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ForumAllActivity_MembersInjector implements MembersInjector<ForumAllActivity> {
  private final MembersInjector<? super ForumAllActivity> supertypeInjector;
  private final Provider<ForumAllPresenter> mPresenterProvider;

  public ForumAllActivity_MembersInjector(
      MembersInjector<? super ForumAllActivity> supertypeInjector,
      Provider<ForumAllPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ForumAllActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ForumAllActivity> create(
      MembersInjector<? super ForumAllActivity> supertypeInjector,
      Provider<ForumAllPresenter> mPresenterProvider) {
    return new ForumAllActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
