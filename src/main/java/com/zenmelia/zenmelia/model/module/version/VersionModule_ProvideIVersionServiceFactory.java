/*
 * Supplies IVersionService by asking retrofitProvider for a Retrofit and giving it to
 * VersionModule.provideIVersionService. The constructor and the static create method wire the same
 * two inputs.
 */
package com.zenmelia.zenmelia.model.module.version;

import com.zenmelia.zenmelia.model.iservice.version.IVersionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VersionModule_ProvideIVersionServiceFactory implements Factory<IVersionService> {
  private final VersionModule module;
  private final Provider<Retrofit> retrofitProvider;

  public VersionModule_ProvideIVersionServiceFactory(
      VersionModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IVersionService get() {
    // The module method runs anew on every get, with a fresh call to retrofitProvider. If it
    // returns null, checkNotNull throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideIVersionService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IVersionService> create(
      VersionModule module, Provider<Retrofit> retrofitProvider) {
    return new VersionModule_ProvideIVersionServiceFactory(module, retrofitProvider);
  }
}
