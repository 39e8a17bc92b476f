/*
 * Builds the search result screen's graph and gives its presenter to the activity. Builder
 * supplies the modules. initialize chains Retrofit into the search and user services, feeds both
 * to the search interactor, and passes that with the activity to the presenter factory. Because
 * the activity and presenter sit behind ScopedProvider, one component yields a single presenter;
 * it is shared by inject and getPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.search;

import com.zenmelia.zenmelia.activity.search.SearchResultActivity;
import com.zenmelia.zenmelia.activity.search.SearchResultActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.model.iservice.search.ISearchService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.search.SearchModule;
import com.zenmelia.zenmelia.model.module.search.SearchModule_ProvideISearchServiceFactory;
import com.zenmelia.zenmelia.model.module.search.SearchModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.search.SearchModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.model.module.search.SearchModule_ProvideSearchInteractorFactory;
import com.zenmelia.zenmelia.pmodule.search.SearchResultPresenterModule;
import com.zenmelia.zenmelia.pmodule.search.SearchResultPresenterModule_ProvideSearchResultFactory;
import com.zenmelia.zenmelia.pmodule.search.SearchResultPresenterModule_ProvideSearchResultPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.search.SearchResultPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSearchResultPresenterComponent implements SearchResultPresenterComponent {
  /**
   * Cached after the first get(); the presenter factory reads the activity through this provider.
   */
  private Provider<SearchResultActivity> provideSearchResultProvider;

  /**
   * Unscoped: this provider caches no Retrofit, and each get() goes back through the search
   * module's factory.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ISearchService> provideISearchServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<SearchInteractor> provideSearchInteractorProvider;

  private Provider<SearchResultPresenter> provideSearchResultPresenterProvider;

  /**
   * Holds the presenter provider for field injection; noOp means no superclass members of the
   * activity are set.
   */
  private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which guarantees the presenter module is non-null before
   * initialize reads it.
   */
  private DaggerSearchResultPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment must follow those of the providers it consumes, since the factories capture
   * the provider references at creation time.
   */
  private void initialize(final Builder builder) {

    this.provideSearchResultProvider =
        ScopedProvider.create(
            SearchResultPresenterModule_ProvideSearchResultFactory.create(
                builder.searchResultPresenterModule));

    this.provideRetrofitProvider = SearchModule_ProvideRetrofitFactory.create(builder.searchModule);

    this.provideISearchServiceProvider =
        SearchModule_ProvideISearchServiceFactory.create(
            builder.searchModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        SearchModule_ProvideIUserServiceFactory.create(
            builder.searchModule, provideRetrofitProvider);

    this.provideSearchInteractorProvider =
        SearchModule_ProvideSearchInteractorFactory.create(
            builder.searchModule, provideISearchServiceProvider, provideIUserServiceProvider);

    this.provideSearchResultPresenterProvider =
        ScopedProvider.create(
            SearchResultPresenterModule_ProvideSearchResultPresenterFactory.create(
                builder.searchResultPresenterModule,
                provideSearchResultProvider,
                provideSearchInteractorProvider));

    // Uses the scoped presenter provider rather than the raw factory, so repeated injections from
    // this component set the same presenter.
    this.searchResultActivityMembersInjector =
        SearchResultActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideSearchResultPresenterProvider);
  }

  @Override
  public SearchResultActivity inject(SearchResultActivity activity) {
    searchResultActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SearchResultPresenter getPresenter() {
    // The first call creates the presenter from the cached activity and an interactor; every later
    // call returns that stored object.
    return provideSearchResultPresenterProvider.get();
  }

  public static final class Builder {
    private SearchResultPresenterModule searchResultPresenterModule;

    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: if only searchResultPresenterModule and appComponent are set, searchModule is null,
     * so a new SearchModule is created and the component is returned. If
     * searchResultPresenterModule is unset, it throws before any default is made.
     */
    public SearchResultPresenterComponent build() {
      if (searchResultPresenterModule == null) {
        throw new IllegalStateException("searchResultPresenterModule must be set");
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSearchResultPresenterComponent(this);
    }

    /**
     * A null module throws NullPointerException here, leaving the field unchanged.
     */
    public Builder searchResultPresenterModule(
        SearchResultPresenterModule searchResultPresenterModule) {
      if (searchResultPresenterModule == null) {
        throw new NullPointerException("searchResultPresenterModule");
      }
      this.searchResultPresenterModule = searchResultPresenterModule;
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
