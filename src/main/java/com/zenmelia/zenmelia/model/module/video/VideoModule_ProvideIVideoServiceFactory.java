/*
 * Turns the Retrofit from retrofitProvider into an IVideoService through the module. It keeps only
 * the module and the provider as state, so no work happens before get.
 */
package com.zenmelia.zenmelia.model.module.video;

import com.zenmelia.zenmelia.model.iservice.video.IVideoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies IVideoService from VideoModule.provideIVideoService.
 */
public final class VideoModule_ProvideIVideoServiceFactory implements Factory<IVideoService> {
  private final VideoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public VideoModule_ProvideIVideoServiceFactory(
      VideoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IVideoService get() {
    // Each get asks retrofitProvider for a Retrofit again and calls provideIVideoService with it.
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIVideoService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IVideoService> create(
      VideoModule module, Provider<Retrofit> retrofitProvider) {
    return new VideoModule_ProvideIVideoServiceFactory(module, retrofitProvider);
  }
}
