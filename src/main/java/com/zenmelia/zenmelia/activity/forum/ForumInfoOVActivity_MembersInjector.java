/*
 * Injects a ForumInfoOVActivity, failing on a null target; supertype fields are set first and then
 * mPresenter.
 */
package com.zenmelia.zenmelia.activity.forum;

import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoOVActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ForumInfoOVActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ForumInfoOVActivity_MembersInjector implements MembersInjector<ForumInfoOVActivity> {
  private final MembersInjector<? super ForumInfoOVActivity> supertypeInjector;
  private final Provider<ForumInfoOVActivityPresenter> mPresenterProvider;

  public ForumInfoOVActivity_MembersInjector(
      MembersInjector<? super ForumInfoOVActivity> supertypeInjector,
      Provider<ForumInfoOVActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ForumInfoOVActivity instance) {
    // The target is checked before anything is injected, so a null target leaves nothing
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the activity's own presenter field is set.
    supertypeInjector.injectMembers(instance);
    // A fresh get() happens on each injectMembers call; only the provider decides whether the
    // presenter is shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that wraps the constructor with the same two arguments.
   */
  public static MembersInjector<ForumInfoOVActivity> create(
      MembersInjector<? super ForumInfoOVActivity> supertypeInjector,
      Provider<ForumInfoOVActivityPresenter> mPresenterProvider) {
    return new ForumInfoOVActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
