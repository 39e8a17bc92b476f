/*
 * Dagger module that puts one ActivityMediaRegister2, supplied at construction, into the object
 * graph and creates a MediaRegister2Presenter from that activity and a UserInteractor, both bound
 * under ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister2;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister2Presenter;

import dagger.Provides;

@dagger.Module
public class MediaRegister2PresenterModule
{
    private ActivityMediaRegister2 mActivity;

    public MediaRegister2PresenterModule(ActivityMediaRegister2 activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    ActivityMediaRegister2 provide()
    {
        return mActivity;
    }

    /**
     * The activity argument comes from provide, so the presenter is tied to the same instance kept
     * in mActivity.
     */
    @Provides
    @ActivityScope
    MediaRegister2Presenter providePresenter(ActivityMediaRegister2 activity, UserInteractor apiService)
    {
        return new MediaRegister2Presenter(activity, apiService);
    }
}
