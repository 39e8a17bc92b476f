/*
 * Fills in NewsReplyActivity's presenter field for the Dagger component: create pairs a supertype
 * injector with a presenter provider, and injectMembers applies them in that order to one
 * activity.
 */
package com.zenmelia.zenmelia.activity.news;

import com.zenmelia.zenmelia.presenter.presenter.news.NewsReplyActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of NewsReplyActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class NewsReplyActivity_MembersInjector implements MembersInjector<NewsReplyActivity> {
  /**
   * Injects the fields inherited from supertypes before this class's own field is set.
   */
  private final MembersInjector<? super NewsReplyActivity> supertypeInjector;
  private final Provider<NewsReplyActivityPresenter> mPresenterProvider;

  public NewsReplyActivity_MembersInjector(
      MembersInjector<? super NewsReplyActivity> supertypeInjector,
      Provider<NewsReplyActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewsReplyActivity instance) {
    // A null activity fails at once, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call; whether the presenter is new or shared is up to
    // the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewsReplyActivity> create(
      MembersInjector<? super NewsReplyActivity> supertypeInjector,
      Provider<NewsReplyActivityPresenter> mPresenterProvider) {
    return new NewsReplyActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
