package com.zenmelia.zenmelia.pmodule.search;

import com.zenmelia.zenmelia.activity.search.SearchResultActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SearchResultActivity from SearchResultPresenterModule.provideSearchResult, called anew
 * on every get.
 */
public final class SearchResultPresenterModule_ProvideSearchResultFactory implements Factory<SearchResultActivity> {
  /**
   * The constructor does no null check; passing a null module defers the failure to the first get,
   * as a NullPointerException.
   */
  private final SearchResultPresenterModule module;

  public SearchResultPresenterModule_ProvideSearchResultFactory(SearchResultPresenterModule module) {
    this.module = module;
  }

  @Override
  public SearchResultActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideSearchResult(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a fresh factory each time; two factories over one module still call the same module
   * method.
   */
  public static Factory<SearchResultActivity> create(SearchResultPresenterModule module) {
    return new SearchResultPresenterModule_ProvideSearchResultFactory(module);
  }
}
