/*
 * Lets SearchModule.provideIUserService act as a Provider. Each get() obtains a Retrofit from
 * retrofitProvider and returns the user service the module creates.
 */
package com.zenmelia.zenmelia.model.module.search;

import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchModule_ProvideIUserServiceFactory
    implements Factory<IUserService> {
  private final SearchModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SearchModule_ProvideIUserServiceFactory(
      SearchModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IUserService get() {
    IUserService provided = module.provideIUserService(retrofitProvider.get());
    // Null is not a permitted result; this check throws a NullPointerException instead of
    // returning it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IUserService> create(
      SearchModule module, Provider<Retrofit> retrofitProvider) {
    // Same as the constructor, with resolution postponed until get().
    return new SearchModule_ProvideIUserServiceFactory(module, retrofitProvider);
  }
}
