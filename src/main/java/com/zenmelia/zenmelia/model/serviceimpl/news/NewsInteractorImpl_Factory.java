/*
 * Builds NewsInteractorImpl for the dependency graph from a news-service provider and a
 * user-service provider, creating a new instance on each get. create wraps the two providers in a
 * new factory.
 */
package com.zenmelia.zenmelia.model.serviceimpl.news;

import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsInteractorImpl_Factory implements Factory<NewsInteractorImpl> {
  private final Provider<INewsService> iServiceProvider;

  private final Provider<IUserService> iUserServiceProvider;

  public NewsInteractorImpl_Factory(
      Provider<INewsService> iServiceProvider, Provider<IUserService> iUserServiceProvider) {
    this.iServiceProvider = iServiceProvider;
    this.iUserServiceProvider=iUserServiceProvider;
  }

  @Override
  public NewsInteractorImpl get() {
    // The arguments follow the constructor order: news service, then user service.
    return new NewsInteractorImpl(iServiceProvider.get(),iUserServiceProvider.get()
        );
  }

  public static Factory<NewsInteractorImpl> create(
      Provider<INewsService> iServiceProvider,Provider<IUserService> iUserServiceProvider) {
    return new NewsInteractorImpl_Factory(iServiceProvider,iUserServiceProvider);
  }
}
