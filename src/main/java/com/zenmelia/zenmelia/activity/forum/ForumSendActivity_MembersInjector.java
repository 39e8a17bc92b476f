package com.zenmelia.zenmelia.activity.forum;

import com.zenmelia.zenmelia.presenter.presenter.forum.ForumSendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ForumSendActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ForumSendActivity_MembersInjector implements MembersInjector<ForumSendActivity> {
  private final MembersInjector<? super ForumSendActivity> supertypeInjector;
  private final Provider<ForumSendPresenter> mPresenterProvider;

  public ForumSendActivity_MembersInjector(
      MembersInjector<? super ForumSendActivity> supertypeInjector,
      Provider<ForumSendPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ForumSendActivity instance) {
    // Fails fast on null, before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected before the presenter is set.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection. An unscoped provider yields a new presenter each time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ForumSendActivity> create(
      MembersInjector<? super ForumSendActivity> supertypeInjector,
      Provider<ForumSendPresenter> mPresenterProvider) {
    return new ForumSendActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
