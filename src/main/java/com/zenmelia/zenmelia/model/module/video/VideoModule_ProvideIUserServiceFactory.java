/*
 * Supplies IUserService for the video graph by fetching a Retrofit from retrofitProvider and
 * passing it to VideoModule.provideIUserService. The static create method just calls the
 * constructor.
 */
package com.zenmelia.zenmelia.model.module.video;

import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VideoModule_ProvideIUserServiceFactory implements Factory<IUserService> {
  private final VideoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public VideoModule_ProvideIUserServiceFactory(
      VideoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IUserService get() {
    // Nothing is cached, so every get asks the module for a service again. checkNotNull turns a
    // null return into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideIUserService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserService> create(
      VideoModule module, Provider<Retrofit> retrofitProvider) {
    return new VideoModule_ProvideIUserServiceFactory(module, retrofitProvider);
  }
}
