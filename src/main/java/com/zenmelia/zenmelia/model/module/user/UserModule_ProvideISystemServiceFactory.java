/*
 * Supplies ISystemService for the user graph. It asks retrofitProvider for a Retrofit and gives it
 * to UserModule.provideISystemService, and create builds the same factory as the constructor.
 */
package com.zenmelia.zenmelia.model.module.user;

import com.zenmelia.zenmelia.model.iservice.system.ISystemService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvideISystemServiceFactory implements Factory<ISystemService> {
  private final UserModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvideISystemServiceFactory(
      UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ISystemService get() {
    // Nothing is cached, so every get calls the module method anew. If that method returns null,
    // checkNotNull throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideISystemService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISystemService> create(
      UserModule module, Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvideISystemServiceFactory(module, retrofitProvider);
  }
}
