/*
 * Dagger module that puts one ActivityMediaUpgrade2, given at construction, into the object graph
 * and creates a MediaUpgrade2Presenter from that activity and a UserInteractor, with both bindings
 * under ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade2;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade2Presenter;

import dagger.Provides;

@dagger.Module
public class MediaUpgrade2PresenterModule
{
    private ActivityMediaUpgrade2 mActivity;

    public MediaUpgrade2PresenterModule(ActivityMediaUpgrade2 activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    ActivityMediaUpgrade2 provide()
    {
        return mActivity;
    }

    /**
     * The activity argument is supplied by provide, so the presenter works with the same instance
     * stored in mActivity.
     */
    @Provides
    @ActivityScope
    MediaUpgrade2Presenter providePresenter(ActivityMediaUpgrade2 activity, UserInteractor apiService)
    {
        return new MediaUpgrade2Presenter(activity, apiService);
    }
}
