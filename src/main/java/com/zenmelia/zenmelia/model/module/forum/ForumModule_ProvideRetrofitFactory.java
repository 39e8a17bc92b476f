package com.zenmelia.zenmelia.model.module.forum;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Retrofit from ForumModule.provideRetrofit, called anew on every get.
 */
public final class ForumModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * Kept for the factory's whole life; every get calls provideRetrofit on this same module, so any
   * reuse of one Retrofit is up to the module.
   */
  private final ForumModule module;

  public ForumModule_ProvideRetrofitFactory(ForumModule module) {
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
   * Same as calling the constructor; a null module fails only when get is called.
   */
  public static Factory<Retrofit> create(ForumModule module) {
    return new ForumModule_ProvideRetrofitFactory(module);
  }
}
