/*
 * Wraps NewsModule.provideINewsService as a Provider. Each get() takes a Retrofit from
 * retrofitProvider, passes it to the module method and returns the resulting INewsService.
 */
package com.zenmelia.zenmelia.model.module.news;

import com.zenmelia.zenmelia.model.iservice.news.INewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsModule_ProvideINewsServiceFactory implements Factory<INewsService> {
  private final NewsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsModule_ProvideINewsServiceFactory(
      NewsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public INewsService get() {
    INewsService provided = module.provideINewsService(retrofitProvider.get());
    // A null from the module method is rejected here with a NullPointerException, so callers of
    // get() never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<INewsService> create(
      NewsModule module, Provider<Retrofit> retrofitProvider) {
    // Only stores the module and provider; neither is invoked until get() runs.
    return new NewsModule_ProvideINewsServiceFactory(module, retrofitProvider);
  }
}
