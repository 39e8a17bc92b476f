/*
 * Builds HomeInteractorImpl instances for the dependency graph. It holds one Provider per service,
 * and on each get it asks every provider for its service and passes the four into the constructor.
 * The static create method wraps four providers in a new factory.
 */
package com.zenmelia.zenmelia.model.serviceimpl.home;

import com.zenmelia.zenmelia.model.iservice.home.IHomeService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeInteractorImpl_Factory implements Factory<HomeInteractorImpl> {
  private final Provider<IHomeService> iHomeServiceProvider;

  private final Provider<INewsService> iNewsServiceProvider;

  private final Provider<IUserService> iUserServiceProvider;

  private final Provider<ISystemService> iSystemServiceProvider;

  public HomeInteractorImpl_Factory(
      Provider<IHomeService> iHomeServiceProvider,
      Provider<INewsService> iNewsServiceProvider,
      Provider<IUserService> iUserServiceProvider,
      Provider<ISystemService> iSystemServiceProvider) {
    this.iHomeServiceProvider = iHomeServiceProvider;
    this.iNewsServiceProvider = iNewsServiceProvider;
    this.iUserServiceProvider = iUserServiceProvider;
    this.iSystemServiceProvider = iSystemServiceProvider;
  }

  @Override
  public HomeInteractorImpl get() {
    // A new HomeInteractorImpl is made on every call; whether the services themselves are shared
    // is up to the providers. The argument order must match the constructor: home, news, user,
    // system.
    return new HomeInteractorImpl(iHomeServiceProvider.get(), iNewsServiceProvider.get(), iUserServiceProvider.get(), iSystemServiceProvider.get()
        );
  }

  public static Factory<HomeInteractorImpl> create(
      Provider<IHomeService> iHomeServiceProvider,
      Provider<INewsService> iNewsServiceProvider,
      Provider<IUserService> iUserServiceProvider,Provider<ISystemService> iSystemServiceProvider) {
    return new HomeInteractorImpl_Factory(iHomeServiceProvider, iNewsServiceProvider, iUserServiceProvider, iSystemServiceProvider);
  }
}
