/*
 * Dagger module built around one MusicActivity. It exposes that activity as a binding and pairs it
 * with a VideoInteractor from the graph to construct a MusicPresenter, both under @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.video.music;

import com.zenmelia.zenmelia.activity.video.music.MusicActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.music.MusicPresenter;

import dagger.Provides;

@dagger.Module
public class MusicPresenterModule
{

    private MusicActivity mActivity;

    public MusicPresenterModule(MusicActivity activity)
    {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    MusicActivity provideMusic()
    {
        return mActivity;
    }

    /**
     * The activity argument is satisfied by provideMusic, so the presenter receives the instance
     * given to this module's constructor.
     */
    @Provides
    @ActivityScope
    MusicPresenter provideMusicPresenter(MusicActivity mActivity, VideoInteractor musicInteractor)
    {
        return new MusicPresenter(mActivity, musicInteractor);
    }


}
