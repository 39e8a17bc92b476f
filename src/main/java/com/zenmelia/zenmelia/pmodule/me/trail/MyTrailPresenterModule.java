/*
 * Dagger module that puts one MyTrailActivity, given at construction, into the object graph and
 * builds a MyTrailPresenter from that activity and a UserInteractor, with both bindings under
 * ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.me.trail;

import com.zenmelia.zenmelia.activity.me.trail.MyTrailActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.trail.MyTrailPresenter;

import dagger.Provides;

@dagger.Module
public class MyTrailPresenterModule
{
    private MyTrailActivity mActivity;
    public MyTrailPresenterModule(MyTrailActivity activity)
    {
        mActivity = activity;
    }
    @Provides @ActivityScope MyTrailActivity provideMyTrail()
    {
        return mActivity;
    }
    /**
     * The activity argument is filled by provideMyTrail, so the presenter is wired to the same
     * instance held in mActivity.
     */
    @Provides @ActivityScope
    MyTrailPresenter provideMyTrailPresenter(MyTrailActivity activity, UserInteractor apiService)
    {
        return new MyTrailPresenter(activity, apiService);
    }
}
