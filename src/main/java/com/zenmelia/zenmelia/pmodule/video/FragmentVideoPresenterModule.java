/*
 * Binds the FragmentVideo given to the constructor into a Dagger graph, together with a
 * VideoFragmentPresenter built from that fragment and a VideoInteractor that another module
 * supplies. The @ActivityScope on each binding makes a component of that scope reuse one instance.
 */
package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoFragmentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentVideoPresenterModule {
    private FragmentVideo mFragment;

    public FragmentVideoPresenterModule(FragmentVideo fragmentVideo) {
        this.mFragment = fragmentVideo;
    }

    @Provides
    @ActivityScope
    FragmentVideo provideFragmentVideo() {
        return mFragment;
    }

    @Provides
    @ActivityScope
    VideoFragmentPresenter provideFragmentVideoPresenter(FragmentVideo fragmentVideo, VideoInteractor mVSInteractor){
        // fragmentVideo here comes from provideFragmentVideo, so it is the instance stored in
        // mFragment.
        return  new VideoFragmentPresenter(fragmentVideo,mVSInteractor);
    }
}
