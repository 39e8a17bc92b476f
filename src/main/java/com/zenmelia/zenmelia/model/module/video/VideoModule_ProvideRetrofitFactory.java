package com.zenmelia.zenmelia.model.module.video;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Retrofit from VideoModule.provideRetrofit, called anew on every get.
 */
public final class VideoModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * Only the module is held, not a Retrofit, so sharing one instance has to come from whatever
   * wraps this factory.
   */
  private final VideoModule module;

  public VideoModule_ProvideRetrofitFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideRetrofit(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module unchecked; a null module fails only when get() calls provideRetrofit, as a
   * NullPointerException.
   */
  public static Factory<Retrofit> create(VideoModule module) {
    return new VideoModule_ProvideRetrofitFactory(module);
  }
}
