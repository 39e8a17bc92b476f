/*
 * Dagger factory for UserInteractorImpl, built from three providers for the user, news and system
 * services. create stores the three providers without calling them; each get call reads one
 * service from each provider and passes them to the UserInteractorImpl constructor in user, news,
 * system order, returning a new instance every time.
 */
package com.zenmelia.zenmelia.model.serviceimpl.user;

import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInteractorImpl_Factory implements Factory<UserInteractorImpl> {
  private final Provider<IUserService> iUserServiceProvider;

  private final Provider<INewsService> iNewsServiceProvider;

  private final Provider<ISystemService> iSystemServiceProvider;

  public UserInteractorImpl_Factory(
      Provider<IUserService> iUserServiceProvider,
      Provider<INewsService> iNewsServiceProvider,
      Provider<ISystemService> iSystemServiceProvider) {
    this.iUserServiceProvider = iUserServiceProvider;
    this.iNewsServiceProvider = iNewsServiceProvider;
    this.iSystemServiceProvider = iSystemServiceProvider;
  }

  @Override
  public UserInteractorImpl get() {
    // The providers are consulted here rather than when the factory is built, so the services are
    // resolved once per interactor created.
    return new UserInteractorImpl(
        iUserServiceProvider.get(), iNewsServiceProvider.get(), iSystemServiceProvider.get());
  }

  public static Factory<UserInteractorImpl> create(
      Provider<IUserService> iUserServiceProvider,
      Provider<INewsService> iNewsServiceProvider,
      Provider<ISystemService> iSystemServiceProvider) {
    return new UserInteractorImpl_Factory(
        iUserServiceProvider, iNewsServiceProvider, iSystemServiceProvider);
  }
}
