/*
 * Dagger module that puts the ActivityMediaRegister1 given to its constructor into the object
 * graph and builds a MediaRegister1Presenter from that activity and a UserInteractor, both bound
 * under ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister1;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister1Presenter;

import dagger.Provides;

@dagger.Module
public class MediaRegister1PresenterModule
{
    private ActivityMediaRegister1 mActivity;

    public MediaRegister1PresenterModule(ActivityMediaRegister1 activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    ActivityMediaRegister1 provide()
    {
        return mActivity;
    }

    /**
     * The activity parameter is resolved through provide, so the presenter gets the instance
     * stored in mActivity.
     */
    @Provides
    @ActivityScope
    MediaRegister1Presenter providePresenter(ActivityMediaRegister1 activity, UserInteractor apiService)
    {
        return new MediaRegister1Presenter(activity, apiService);
    }
}
