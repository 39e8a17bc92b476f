/*
 * Dagger module built around one VideoMusicActivity. It exposes that activity as a binding and
 * pairs it with a VideoInteractor from the graph to construct a VideoMusicPresenter, both under
 * @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.video.music;

import com.zenmelia.zenmelia.activity.video.music.VideoMusicActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.music.VideoMusicPresenter;

import dagger.Provides;

@dagger.Module
public class VideoMusicPresenterModule
{

    private VideoMusicActivity mActivity;

    public VideoMusicPresenterModule(VideoMusicActivity activity)
    {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    VideoMusicActivity provideVideoMusic()
    {
        return mActivity;
    }

    /**
     * The activity argument comes from provideVideoMusic, so it is the instance passed to this
     * module's constructor.
     */
    @Provides
    @ActivityScope
    VideoMusicPresenter provideVideoMusicPresenter(VideoMusicActivity mActivity, VideoInteractor musicInteractor)
    {
        return new VideoMusicPresenter(mActivity, musicInteractor);
    }


}
