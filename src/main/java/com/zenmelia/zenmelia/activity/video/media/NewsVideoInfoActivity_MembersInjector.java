/*
 * Dagger wiring for NewsVideoInfoActivity. The static create builds an injector that holds the
 * activity's supertype injector and a provider of NewsVideoInfoActivityPresenter, and each
 * injectMembers call applies both to one activity. The two dependencies are fixed at construction
 * and never change.
 */
package com.zenmelia.zenmelia.activity.video.media;

import com.zenmelia.zenmelia.presenter.presenter.news.NewsVideoInfoActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of NewsVideoInfoActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class NewsVideoInfoActivity_MembersInjector implements MembersInjector<NewsVideoInfoActivity> {
  private final MembersInjector<? super NewsVideoInfoActivity> supertypeInjector;
  private final Provider<NewsVideoInfoActivityPresenter> mPresenterProvider;

  public NewsVideoInfoActivity_MembersInjector(
      MembersInjector<? super NewsVideoInfoActivity> supertypeInjector,
      Provider<NewsVideoInfoActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewsVideoInfoActivity instance) {
    // A null activity is rejected here, before the supertype injector or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field is assigned directly from this class, so mPresenter in the activity cannot be
    // private and this injector has to stay in the activity's package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewsVideoInfoActivity> create(
      MembersInjector<? super NewsVideoInfoActivity> supertypeInjector,
      Provider<NewsVideoInfoActivityPresenter> mPresenterProvider) {
    return new NewsVideoInfoActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
