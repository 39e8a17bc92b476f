/*
 * Supplies a Dagger graph with the FragmentVideoDefault handed to the constructor and with a
 * VideoFragmentDefaultPresenter built from that fragment and a VideoInteractor bound elsewhere.
 * Both bindings carry @ActivityScope, so a component with that scope keeps one instance of each.
 */
package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.f1.VideoFragmentDefaultPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentVideoDefaultPresenterModule {
    private FragmentVideoDefault mFragment;

    public FragmentVideoDefaultPresenterModule(FragmentVideoDefault fragmentVideo) {
        this.mFragment = fragmentVideo;
    }

    @Provides
    @ActivityScope
    FragmentVideoDefault provideFragmentVideo() {
        return mFragment;
    }

    @Provides
    @ActivityScope
    VideoFragmentDefaultPresenter provideFragmentVideoPresenter(FragmentVideoDefault fragmentVideo, VideoInteractor mVSInteractor){
        return  new VideoFragmentDefaultPresenter(fragmentVideo,mVSInteractor);
    }
}
