/*
 * Presents SearchModule.provideISearchService as a Provider. On every get() a Retrofit is fetched
 * from retrofitProvider and turned into an ISearchService by the module.
 */
package com.zenmelia.zenmelia.model.module.search;

import com.zenmelia.zenmelia.model.iservice.search.ISearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchModule_ProvideISearchServiceFactory
    implements Factory<ISearchService> {
  private final SearchModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SearchModule_ProvideISearchServiceFactory(
      SearchModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ISearchService get() {
    ISearchService provided = module.provideISearchService(retrofitProvider.get());
    // A null service from the module is turned into a NullPointerException, so get() only ever
    // returns a non-null value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISearchService> create(
      SearchModule module, Provider<Retrofit> retrofitProvider) {
    // Stores its arguments for later; no Retrofit is requested until get() runs.
    return new SearchModule_ProvideISearchServiceFactory(module, retrofitProvider);
  }
}
