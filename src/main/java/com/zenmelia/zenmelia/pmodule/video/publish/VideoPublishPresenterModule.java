/*
 * Dagger module built around one TCVideoPublishActivity. It exposes that activity as a binding and
 * pairs it with a VideoInteractor from the graph to construct a VideoPublishPresenter, both under
 * @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.video.publish;

import com.zenmelia.zenmelia.activity.video.publish.TCVideoPublishActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.VideoPublishPresenter;

import dagger.Provides;

@dagger.Module
public class VideoPublishPresenterModule
{

    private TCVideoPublishActivity mActivity;

    public VideoPublishPresenterModule(TCVideoPublishActivity activity)
    {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    TCVideoPublishActivity provideVideoPublish()
    {
        return mActivity;
    }

    /**
     * The activity argument comes from provideVideoPublish, so it is the instance passed to this
     * module's constructor.
     */
    @Provides
    @ActivityScope
    VideoPublishPresenter provideVideoPublishPresenter(TCVideoPublishActivity mActivity, VideoInteractor videoPublishInteractor)
    {
        return new VideoPublishPresenter(mActivity, videoPublishInteractor);
    }

}
