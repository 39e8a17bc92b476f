/*
 * Dagger module for the search result screen. It binds the SearchResultActivity passed in and uses
 * it, with a SearchInteractor, to build a SearchResultPresenter. Both bindings are ActivityScope,
 * so they live as long as the component of that scope.
 */
package com.zenmelia.zenmelia.pmodule.search;

import com.zenmelia.zenmelia.activity.search.SearchResultActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.presenter.presenter.search.SearchResultPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * 用于从SearchResultActivity注入Presenter
 *
 */

@Module
public class SearchResultPresenterModule {
    /**
     * Set only in the constructor. provideSearchResult returns it, which makes this activity the
     * view the presenter receives.
     */
    private SearchResultActivity mActivity;

    public SearchResultPresenterModule(SearchResultActivity activity) {
        mActivity = activity;
    }

    @Provides @ActivityScope
    SearchResultActivity provideSearchResult() {
        return mActivity;
    }

    /**
     * Takes its activity argument from provideSearchResult above, so the presenter is tied to the
     * same activity this module was built with.
     */
    @Provides @ActivityScope
    SearchResultPresenter provideSearchResultPresenter(SearchResultActivity activity, SearchInteractor interactor) {
        return new SearchResultPresenter(activity, interactor);
    }
}
