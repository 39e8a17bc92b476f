/*
 * Supplies a Dagger graph with the ComDialogFragment handed to the constructor and a
 * VideoComPresenter built from it and a VideoInteractor bound in another module. Each binding is
 * @ActivityScope, so a component of that scope creates it once and reuses it.
 */
package com.zenmelia.zenmelia.pmodule.video.com;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoComPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentVideoComPresenterModule {

    private ComDialogFragment mFragment;

    public FragmentVideoComPresenterModule(ComDialogFragment fragment) {
        this.mFragment = fragment;
    }

    @Provides
    @ActivityScope
    ComDialogFragment provideComDialogFragment(){
        return mFragment;
    }

    @Provides
    @ActivityScope
    VideoComPresenter provideVideoComPresenter(ComDialogFragment comDialogFragment, VideoInteractor videoInteractor){
        // comDialogFragment comes from provideComDialogFragment, so the presenter gets the dialog
        // fragment stored in mFragment.
        return new VideoComPresenter(comDialogFragment,videoInteractor);
    }
}
