/*
 * Turns SearchResultPresenterModule's provide method into a Factory for SearchResultPresenter. The
 * factory holds the module and providers for the activity and the SearchInteractor. Each get
 * resolves both providers, calls the module with them and returns the presenter it built.
 * Construction happens through the constructor or the equivalent static create method.
 */
package com.zenmelia.zenmelia.pmodule.search;

import com.zenmelia.zenmelia.activity.search.SearchResultActivity;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.presenter.presenter.search.SearchResultPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultPresenterModule_ProvideSearchResultPresenterFactory
        implements Factory<SearchResultPresenter> {
    private final SearchResultPresenterModule module;
    private final Provider<SearchResultActivity> activityProvider;
    private final Provider<SearchInteractor> interactorProvider;

    public SearchResultPresenterModule_ProvideSearchResultPresenterFactory(
            SearchResultPresenterModule module,
            Provider<SearchResultActivity> activityProvider,
            Provider<SearchInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public SearchResultPresenter get() {
        // Dependencies are fetched at call time, not at construction, so they are only resolved
        // when the presenter is actually requested.
        SearchResultPresenter provided =
                module.provideSearchResultPresenter(activityProvider.get(), interactorProvider.get());
        // The provide method is not declared @Nullable, so returning null counts as an error. It
        // is reported as NullPointerException with a message naming that rule.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Same arguments as the constructor, but the result is typed as the Factory interface the
     * component depends on.
     */
    public static Factory<SearchResultPresenter> create(
            SearchResultPresenterModule module,
            Provider<SearchResultActivity> activityProvider,
            Provider<SearchInteractor> interactorProvider) {
        return new SearchResultPresenterModule_ProvideSearchResultPresenterFactory(
                module, activityProvider, interactorProvider);
    }
}
