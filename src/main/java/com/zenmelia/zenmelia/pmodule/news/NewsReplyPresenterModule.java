/*
 * Dagger module for the news reply screen. It exposes the NewsReplyActivity handed to its
 * constructor and builds a NewsReplyActivityPresenter from that activity and a NewsInteractor
 * found elsewhere in the graph.
 */
package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsReplyActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsReplyActivityPresenter;

import dagger.Provides;

@dagger.Module
public class NewsReplyPresenterModule
{
    /**
     * Only the constructor writes this field, so provideNewsReplyActivity returns that same
     * instance on every call.
     */
    private NewsReplyActivity mActivity;

    public NewsReplyPresenterModule(NewsReplyActivity activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    NewsReplyActivity provideNewsReplyActivity()
    {
        return mActivity;
    }

    @Provides
    @ActivityScope
    NewsReplyActivityPresenter provideNewsReplyActivityPresenter(NewsReplyActivity replyActivity, NewsInteractor newsInteractor)
    {
        return new NewsReplyActivityPresenter(replyActivity, newsInteractor);
    }
}
