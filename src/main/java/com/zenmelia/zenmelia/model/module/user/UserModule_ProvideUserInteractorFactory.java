/*
 * Builds a UserInteractor by pulling an IUserService, INewsService and ISystemService from its
 * three providers and passing them to UserModule.provideUserInteractor. Because it holds the
 * providers and not their values, no service is requested until get runs, and each get calls
 * provideUserInteractor again.
 */
package com.zenmelia.zenmelia.model.module.user;

import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final UserModule module;
  /**
   * The provider fields, the constructor and create all take user, news, system, the same order as
   * the module method's parameters.
   */
  private final Provider<IUserService> iUserServiceProvider;
  private final Provider<INewsService> iNewsServiceProvider;
  private final Provider<ISystemService> iSystemServiceProvider;

  public UserModule_ProvideUserInteractorFactory(
      UserModule module,
      Provider<IUserService> iUserServiceProvider,
      Provider<INewsService> iNewsServiceProvider,
      Provider<ISystemService> iSystemServiceProvider) {
    this.module = module;
    this.iUserServiceProvider = iUserServiceProvider;
    this.iNewsServiceProvider = iNewsServiceProvider;
    this.iSystemServiceProvider = iSystemServiceProvider;
  }

  @Override
  public UserInteractor get() {
    // Java evaluates the arguments left to right, so the user service is obtained first, then
    // news, then system. A null interactor makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserInteractor(
            iUserServiceProvider.get(), iNewsServiceProvider.get(), iSystemServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(
      UserModule module,
      Provider<IUserService> iUserServiceProvider,
      Provider<INewsService> iNewsServiceProvider,
      Provider<ISystemService> iSystemServiceProvider) {
    return new UserModule_ProvideUserInteractorFactory(
        module, iUserServiceProvider, iNewsServiceProvider, iSystemServiceProvider);
  }
}
