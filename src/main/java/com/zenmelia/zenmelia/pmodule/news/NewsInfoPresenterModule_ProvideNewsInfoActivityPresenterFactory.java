/*
 * Supplies NewsInfoActivityPresenter instances by asking the activity provider and interactor
 * provider for their values and handing both to
 * NewsInfoPresenterModule.provideNewsInfoActivityPresenter. The factory keeps only the module and
 * the two providers, so it caches nothing. Each get() runs the provide method again, and a null
 * return is rejected with a NullPointerException.
 */
package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsInfoActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsInfoPresenterModule_ProvideNewsInfoActivityPresenterFactory implements Factory<NewsInfoActivityPresenter> {
  private final NewsInfoPresenterModule module;
  private final Provider<NewsInfoActivity> activityProvider;
  /**
   * Kept as a Provider so the interactor is fetched on each get() rather than at construction.
   */
  private final Provider<NewsInteractor> newsInteractorProvider;

  public NewsInfoPresenterModule_ProvideNewsInfoActivityPresenterFactory(NewsInfoPresenterModule module, Provider<NewsInfoActivity> activityProvider, Provider<NewsInteractor> newsInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.newsInteractorProvider = newsInteractorProvider;
  }

  @Override
  public NewsInfoActivityPresenter get() {
    // Argument order matches the module method: activity first, interactor second.
    NewsInfoActivityPresenter provided = module.provideNewsInfoActivityPresenter(activityProvider.get(), newsInteractorProvider.get());
    if (provided == null) {
      // Null is refused because the provide method carries no @Nullable mark.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor; the arguments are stored unchecked.
   */
  public static Factory<NewsInfoActivityPresenter> create(NewsInfoPresenterModule module, Provider<NewsInfoActivity> activityProvider, Provider<NewsInteractor> newsInteractorProvider) {
    return new NewsInfoPresenterModule_ProvideNewsInfoActivityPresenterFactory(module, activityProvider, newsInteractorProvider);
  }
}
