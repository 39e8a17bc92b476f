/*
 * Produces a NewsClassifyPresenter on demand by pulling the activity and interactor from their
 * providers and passing them to the module's provide method. It keeps no presenter itself, so any
 * reuse across calls has to come from whatever wraps it. A null result from the module is turned
 * into a NullPointerException.
 */
package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsClassifyPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsClassifyPresenterModule_ProvideNewsClassifyPresenterFactory implements Factory<NewsClassifyPresenter> {
  private final NewsClassifyPresenterModule module;
  /**
   * Providers are resolved only inside get(), not here, so building the factory does not create
   * the activity or interactor.
   */
  private final Provider<NewsClassifyActivity> activityProvider;
  private final Provider<NewsInteractor> interactorProvider;

  public NewsClassifyPresenterModule_ProvideNewsClassifyPresenterFactory(NewsClassifyPresenterModule module, Provider<NewsClassifyActivity> activityProvider, Provider<NewsInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NewsClassifyPresenter get() {
    // Both providers are queried on every call, activity first, then interactor, before the module
    // method runs.
    NewsClassifyPresenter provided = module.provideNewsClassifyPresenter(activityProvider.get(), interactorProvider.get());
    if (provided == null) {
      // The provide method is not marked @Nullable, so null would break the binding contract;
      // failing here points at the module rather than at a later consumer.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point with the same effect as the constructor; it does no checks on its
   * arguments.
   */
  public static Factory<NewsClassifyPresenter> create(NewsClassifyPresenterModule module, Provider<NewsClassifyActivity> activityProvider, Provider<NewsInteractor> interactorProvider) {
    return new NewsClassifyPresenterModule_ProvideNewsClassifyPresenterFactory(module, activityProvider, interactorProvider);
  }
}
