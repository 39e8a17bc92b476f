/*
 * Supplies a Dagger graph with the VideoInfoScrollActivity passed to the constructor and a
 * VideoInfoScrollPresenter made from it and a VideoInteractor bound elsewhere. Both methods are
 * @ActivityScope, so a component of that scope builds each at most once and then hands out the
 * same instance.
 */
package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoInfoScrollPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoInfoScrollPresenterModule {

    private VideoInfoScrollActivity mActivity;

    public VideoInfoScrollPresenterModule(VideoInfoScrollActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    VideoInfoScrollActivity provideVideoInfoScroll(){
        return mActivity;
    }

    @Provides
    @ActivityScope
    VideoInfoScrollPresenter provideVideoInfoScrollPresenter(VideoInfoScrollActivity videoInfoScrollActivity, VideoInteractor videoInteractor){
        // The activity parameter resolves to provideVideoInfoScroll, which returns the activity
        // stored in mActivity.
        return new VideoInfoScrollPresenter(videoInfoScrollActivity,videoInteractor);
    }
}
