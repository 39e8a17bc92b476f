/*
 * Dagger module that hands the graph the NewsClassifyActivity passed to its constructor and builds
 * a NewsClassifyPresenter from that activity and a NewsInteractor supplied elsewhere in the graph.
 * The activity binding is what lets the presenter method ask for the activity as a parameter.
 */
package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsClassifyPresenter;

import dagger.Provides;

@dagger.Module
public class NewsClassifyPresenterModule
{
    /**
     * Fixed at construction and never reassigned, so every lookup through this module instance
     * sees the same activity.
     */
    private NewsClassifyActivity mActivity;

    public NewsClassifyPresenterModule(NewsClassifyActivity activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    NewsClassifyActivity provideNewsClassify()
    {
        return mActivity;
    }

    @Provides
    @ActivityScope
    NewsClassifyPresenter provideNewsClassifyPresenter(NewsClassifyActivity activity, NewsInteractor newsInteractor)
    {
        return new NewsClassifyPresenter(activity, newsInteractor);
    }
}
