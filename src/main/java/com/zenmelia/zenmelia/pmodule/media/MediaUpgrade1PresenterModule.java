/*
 * Dagger module that puts the ActivityMediaUpgrade1 passed to its constructor into the object
 * graph and builds a MediaUpgrade1Presenter from that activity and a UserInteractor, both under
 * ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade1;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade1Presenter;

import dagger.Provides;

@dagger.Module
public class MediaUpgrade1PresenterModule
{
    private ActivityMediaUpgrade1 mActivity;

    public MediaUpgrade1PresenterModule(ActivityMediaUpgrade1 activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    ActivityMediaUpgrade1 provide()
    {
        return mActivity;
    }

    /**
     * The activity parameter is satisfied by provide, so the presenter receives the instance held
     * in mActivity.
     */
    @Provides
    @ActivityScope
    MediaUpgrade1Presenter providePresenter(ActivityMediaUpgrade1 activity, UserInteractor apiService)
    {
        return new MediaUpgrade1Presenter(activity, apiService);
    }
}
