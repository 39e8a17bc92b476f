/*
 * Supplies ISystemService for the video graph. retrofitProvider yields a Retrofit that
 * VideoModule.provideISystemService turns into the service, and create offers the same
 * construction as the constructor.
 */
package com.zenmelia.zenmelia.model.module.video;

import com.zenmelia.zenmelia.model.iservice.system.ISystemService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VideoModule_ProvideISystemServiceFactory implements Factory<ISystemService> {
  private final VideoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public VideoModule_ProvideISystemServiceFactory(
      VideoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ISystemService get() {
    // Runs the module method on each get instead of caching its result. A null service makes
    // checkNotNull throw a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideISystemService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISystemService> create(
      VideoModule module, Provider<Retrofit> retrofitProvider) {
    return new VideoModule_ProvideISystemServiceFactory(module, retrofitProvider);
  }
}
