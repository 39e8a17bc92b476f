package com.zenmelia.zenmelia.activity.news;

import com.zenmelia.zenmelia.presenter.presenter.news.NewsInfoActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of NewsInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class NewsInfoActivity_MembersInjector implements MembersInjector<NewsInfoActivity> {
  private final MembersInjector<? super NewsInfoActivity> supertypeInjector;
  private final Provider<NewsInfoActivityPresenter> mPresenterProvider;

  public NewsInfoActivity_MembersInjector(
      MembersInjector<? super NewsInfoActivity> supertypeInjector,
      Provider<NewsInfoActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewsInfoActivity instance) {
    // A null instance is rejected here, before any provider or supertype injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection; whether the presenter is new or shared depends on
    // its scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Same as the constructor; neither argument is checked for null.
   */
  public static MembersInjector<NewsInfoActivity> create(
      MembersInjector<? super NewsInfoActivity> supertypeInjector,
      Provider<NewsInfoActivityPresenter> mPresenterProvider) {
    return new NewsInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
