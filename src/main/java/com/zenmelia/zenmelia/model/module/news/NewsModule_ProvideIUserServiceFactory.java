/*
 * Turns NewsModule.provideIUserService into a Provider. Every get() asks retrofitProvider for a
 * Retrofit and hands it to the module, with no instance kept between calls.
 */
package com.zenmelia.zenmelia.model.module.news;

import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsModule_ProvideIUserServiceFactory implements Factory<IUserService> {
  private final NewsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsModule_ProvideIUserServiceFactory(
      NewsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IUserService get() {
    IUserService provided = module.provideIUserService(retrofitProvider.get());
    // The module method must not return null; if it does, this throws a NullPointerException
    // instead of passing null on to dependants.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IUserService> create(
      NewsModule module, Provider<Retrofit> retrofitProvider) {
    // Same as the constructor: nothing is resolved at creation time.
    return new NewsModule_ProvideIUserServiceFactory(module, retrofitProvider);
  }
}
