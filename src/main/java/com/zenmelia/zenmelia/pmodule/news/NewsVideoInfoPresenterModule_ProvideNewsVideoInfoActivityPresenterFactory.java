/*
 * Produces NewsVideoInfoActivityPresenter instances for injection. On each get() it fetches the
 * video info activity and the NewsInteractor from their providers, passes them to
 * NewsVideoInfoPresenterModule's provide method, and checks the result. The module builds a new
 * presenter each time and this class keeps no copy, so two get() calls give two different
 * presenters unless a scoping wrapper sits in front.
 */
package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsVideoInfoActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityPresenterFactory implements Factory<NewsVideoInfoActivityPresenter> {
  /**
   * The module instance whose provide method does the actual construction.
   */
  private final NewsVideoInfoPresenterModule module;
  private final Provider<NewsVideoInfoActivity> activityProvider;
  private final Provider<NewsInteractor> newsInteractorProvider;

  public NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityPresenterFactory(NewsVideoInfoPresenterModule module, Provider<NewsVideoInfoActivity> activityProvider, Provider<NewsInteractor> newsInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.newsInteractorProvider = newsInteractorProvider;
  }

  @Override
  public NewsVideoInfoActivityPresenter get() {
    // Both dependencies are fetched fresh for this call before the module runs.
    NewsVideoInfoActivityPresenter provided = module.provideNewsVideoInfoActivityPresenter(activityProvider.get(), newsInteractorProvider.get());
    if (provided == null) {
      // A null from a non-@Nullable provide method breaks its contract, so it fails here with a
      // clear message.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewsVideoInfoActivityPresenter> create(NewsVideoInfoPresenterModule module, Provider<NewsVideoInfoActivity> activityProvider, Provider<NewsInteractor> newsInteractorProvider) {
    return new NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityPresenterFactory(module, activityProvider, newsInteractorProvider);
  }
}
