/*
 * Dagger module for the topic info screen that returns the TopicInfoActivity passed to its
 * constructor. It builds a TopicInfoPresenter from that activity and a NewsInteractor, and both
 * bindings are marked @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.topic;

import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.topic.TopicInfoPresenter;

import dagger.Provides;

@dagger.Module
public class TopicInfoPresenterModule {

    private TopicInfoActivity mActivity;

    public TopicInfoPresenterModule(TopicInfoActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    TopicInfoActivity provideTopicInfo() {
        return mActivity;
    }

    /**
     * The activity parameter is filled by provideTopicInfo, so the presenter receives the
     * constructor's activity.
     */
    @Provides
    @ActivityScope
    TopicInfoPresenter provideTopicInfoPresenter(TopicInfoActivity activity, NewsInteractor interactor) {
        return new TopicInfoPresenter(activity, interactor);
    }
}
