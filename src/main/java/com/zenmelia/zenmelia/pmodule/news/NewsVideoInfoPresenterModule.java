/*
 * Dagger module for the news video detail screen. It binds the NewsVideoInfoActivity given at
 * construction and creates a NewsVideoInfoActivityPresenter from that activity and a
 * NewsInteractor supplied by another part of the graph.
 */
package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsVideoInfoActivityPresenter;

import dagger.Provides;

@dagger.Module
public class NewsVideoInfoPresenterModule
{
    /**
     * Assigned only in the constructor; provideNewsVideoInfoActivity hands back exactly this
     * reference.
     */
    private NewsVideoInfoActivity mActivity;

    public NewsVideoInfoPresenterModule(NewsVideoInfoActivity activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    NewsVideoInfoActivity provideNewsVideoInfoActivity()
    {
        return mActivity;
    }

    @Provides
    @ActivityScope
    NewsVideoInfoActivityPresenter provideNewsVideoInfoActivityPresenter(
            NewsVideoInfoActivity activity, NewsInteractor newsInteractor)
    {
        return new NewsVideoInfoActivityPresenter(activity, newsInteractor);
    }
}
