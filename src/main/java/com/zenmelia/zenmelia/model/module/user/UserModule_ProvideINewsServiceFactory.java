/*
 * Supplies INewsService objects by fetching a Retrofit from retrofitProvider and passing it to
 * UserModule.provideINewsService. The static create method and the constructor do the same wiring.
 */
package com.zenmelia.zenmelia.model.module.user;

import com.zenmelia.zenmelia.model.iservice.news.INewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvideINewsServiceFactory implements Factory<INewsService> {
  private final UserModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvideINewsServiceFactory(
      UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public INewsService get() {
    // Each call runs the module method again with whatever retrofitProvider returns. A null result
    // makes checkNotNull throw a NullPointerException with the message shown, rather than handing
    // null on.
    return Preconditions.checkNotNull(
        module.provideINewsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INewsService> create(
      UserModule module, Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvideINewsServiceFactory(module, retrofitProvider);
  }
}
