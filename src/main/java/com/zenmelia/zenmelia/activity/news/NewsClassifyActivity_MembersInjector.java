/*
 * Dagger-style injector for NewsClassifyActivity: create keeps a superclass injector and a
 * presenter provider, and injectMembers applies them to one activity in that order.
 */
package com.zenmelia.zenmelia.activity.news;

import com.zenmelia.zenmelia.presenter.presenter.news.NewsClassifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of NewsClassifyActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class NewsClassifyActivity_MembersInjector implements MembersInjector<NewsClassifyActivity> {
  /**
   * Applied first, so the fields the activity's superclasses declare are set before mPresenter.
   */
  private final MembersInjector<? super NewsClassifyActivity> supertypeInjector;
  /**
   * Read once on each injectMembers call; its scope decides whether every call gets the same
   * presenter.
   */
  private final Provider<NewsClassifyPresenter> mPresenterProvider;

  public NewsClassifyActivity_MembersInjector(
      MembersInjector<? super NewsClassifyActivity> supertypeInjector,
      Provider<NewsClassifyPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewsClassifyActivity instance) {
    // A null activity fails at once, with a message, before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewsClassifyActivity> create(
      MembersInjector<? super NewsClassifyActivity> supertypeInjector,
      Provider<NewsClassifyPresenter> mPresenterProvider) {
    return new NewsClassifyActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
