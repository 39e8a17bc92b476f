/*
 * Binds the VideoPlayActivity passed in at construction, plus a VideoPlayPresenter created from
 * that activity and a VideoInteractor supplied elsewhere, into a Dagger graph. Both bindings are
 * @ActivityScope, so a component of that scope reuses one instance of each.
 */
package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoPlayPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoPlayPresenterModule {
    private VideoPlayActivity mActivity;

    public VideoPlayPresenterModule(VideoPlayActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    VideoPlayActivity provideVideoPlay(){
        return mActivity;
    }

    @Provides
    @ActivityScope
    VideoPlayPresenter provideVideoPlayPresenter(VideoPlayActivity videoPlayActivity, VideoInteractor videoInteractor){
        // videoPlayActivity is resolved from provideVideoPlay, so it is the activity held in
        // mActivity.
        return  new VideoPlayPresenter(videoPlayActivity,videoInteractor);
    }

}
