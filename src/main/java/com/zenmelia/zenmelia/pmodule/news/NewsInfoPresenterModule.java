/*
 * Dagger module that supplies the NewsInfoActivity given at construction and builds a
 * NewsInfoActivityPresenter from it plus a NewsInteractor bound elsewhere. Providing the activity
 * here is what satisfies the presenter method's first parameter.
 */
package com.zenmelia.zenmelia.pmodule.news;

import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsInfoActivityPresenter;

import dagger.Provides;

@dagger.Module
public class NewsInfoPresenterModule
{
    /**
     * Set once by the constructor; the module never changes it.
     */
    private NewsInfoActivity mActivity;

    public NewsInfoPresenterModule(NewsInfoActivity activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    NewsInfoActivity provideNewsInfoActivity()
    {
        return mActivity;
    }

    @Provides
    @ActivityScope
    NewsInfoActivityPresenter provideNewsInfoActivityPresenter(NewsInfoActivity activity, NewsInteractor newsInteractor)
    {
        return new NewsInfoActivityPresenter(activity, newsInteractor);
    }
}
