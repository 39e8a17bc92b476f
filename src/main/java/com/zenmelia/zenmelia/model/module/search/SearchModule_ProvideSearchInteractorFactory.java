/*
 * Creates a SearchInteractor each time get() is called. It gets an ISearchService and then an
 * IUserService from their providers and passes both to SearchModule.provideSearchInteractor.
 * Nothing is memoized here, so every call runs the module method again.
 */
package com.zenmelia.zenmelia.model.module.search;

import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.model.iservice.search.ISearchService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchInteractorFactory
    implements Factory<SearchInteractor> {
  private final SearchModule module;

  private final Provider<ISearchService> iSearchServiceProvider;

  private final Provider<IUserService> iUserServiceProvider;

  public SearchModule_ProvideSearchInteractorFactory(
      SearchModule module,
      Provider<ISearchService> iSearchServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    this.module = module;
    this.iSearchServiceProvider = iSearchServiceProvider;
    this.iUserServiceProvider = iUserServiceProvider;
  }

  @Override
  public SearchInteractor get() {
    // Left-to-right argument evaluation means the search provider runs before the user provider;
    // an exception from the first means the second is never called.
    SearchInteractor provided =
        module.provideSearchInteractor(iSearchServiceProvider.get(), iUserServiceProvider.get());
    // A null interactor from the module is rejected with a NullPointerException rather than given
    // to callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchInteractor> create(
      SearchModule module,
      Provider<ISearchService> iSearchServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    // Keeps the module and both providers without invoking them; work happens only in get().
    return new SearchModule_ProvideSearchInteractorFactory(
        module, iSearchServiceProvider, iUserServiceProvider);
  }
}
