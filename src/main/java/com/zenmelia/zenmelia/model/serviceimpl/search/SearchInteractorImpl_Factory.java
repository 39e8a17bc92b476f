/*
 * Dagger factory for SearchInteractorImpl that holds a search service provider and a user service
 * provider. create only wraps them; get asks each provider for its service and passes them to the
 * constructor, building a fresh interactor on each call.
 */
package com.zenmelia.zenmelia.model.serviceimpl.search;

import com.zenmelia.zenmelia.model.iservice.search.ISearchService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchInteractorImpl_Factory implements Factory<SearchInteractorImpl> {
  private final Provider<ISearchService> iSearchServiceProvider;

  private final Provider<IUserService> iUserServiceProvider;

  public SearchInteractorImpl_Factory(
      Provider<ISearchService> iSearchServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    this.iSearchServiceProvider = iSearchServiceProvider;
    this.iUserServiceProvider = iUserServiceProvider;
  }

  @Override
  public SearchInteractorImpl get() {
    // Search service first, user service second, as the constructor expects; swapping them would
    // not compile, as their types differ.
    return new SearchInteractorImpl(iSearchServiceProvider.get(), iUserServiceProvider.get());
  }

  public static Factory<SearchInteractorImpl> create(
      Provider<ISearchService> iSearchServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    return new SearchInteractorImpl_Factory(iSearchServiceProvider, iUserServiceProvider);
  }
}
