/*
 * Builds NewsReplyActivityPresenter objects by reading the reply activity and the NewsInteractor
 * from their providers and forwarding them to NewsReplyPresenterModule. Nothing is stored between
 * calls, so every get() returns whatever the module method produces afresh. The null check turns a
 * null presenter into an immediate NullPointerException instead of letting it reach the code that
 * asked for it.
 */
package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsReplyActivity;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsReplyActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsReplyPresenterModule_ProvideNewsReplyActivityPresenterFactory implements Factory<NewsReplyActivityPresenter> {
  private final NewsReplyPresenterModule module;
  /**
   * Consulted once per get(); nothing else in this class reads it.
   */
  private final Provider<NewsReplyActivity> activityProvider;
  private final Provider<NewsInteractor> newsInteractorProvider;

  public NewsReplyPresenterModule_ProvideNewsReplyActivityPresenterFactory(NewsReplyPresenterModule module, Provider<NewsReplyActivity> activityProvider, Provider<NewsInteractor> newsInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.newsInteractorProvider = newsInteractorProvider;
  }

  @Override
  public NewsReplyActivityPresenter get() {
    // Providers are resolved left to right, so the activity is obtained before the interactor.
    NewsReplyActivityPresenter provided = module.provideNewsReplyActivityPresenter(activityProvider.get(), newsInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor with the same three arguments, which are stored without
   * validation.
   */
  public static Factory<NewsReplyActivityPresenter> create(NewsReplyPresenterModule module, Provider<NewsReplyActivity> activityProvider, Provider<NewsInteractor> newsInteractorProvider) {
    return new NewsReplyPresenterModule_ProvideNewsReplyActivityPresenterFactory(module, activityProvider, newsInteractorProvider);
  }
}
