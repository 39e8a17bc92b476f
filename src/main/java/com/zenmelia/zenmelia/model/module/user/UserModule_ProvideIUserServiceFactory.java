/*
 * Supplies IUserService by taking a Retrofit from retrofitProvider and handing it to
 * UserModule.provideIUserService. The static create method only forwards to the constructor.
 */
package com.zenmelia.zenmelia.model.module.user;

import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvideIUserServiceFactory implements Factory<IUserService> {
  private final UserModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvideIUserServiceFactory(
      UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IUserService get() {
    // The module method is invoked on each get instead of reusing an earlier service. A null
    // return is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIUserService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserService> create(
      UserModule module, Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvideIUserServiceFactory(module, retrofitProvider);
  }
}
