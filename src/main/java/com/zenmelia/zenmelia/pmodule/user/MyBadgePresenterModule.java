/*
 * Dagger module for the badge screen that returns the MyBadgeActivity given at construction. It
 * builds a MyBadgePresenter from that activity and a UserInteractor in
 * providePersonalBadgePresenter. Both bindings carry @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MyBadgeActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.MyBadgePresenter;

import dagger.Provides;

/**
 * Function:我的徽章
 */

@dagger.Module
public class MyBadgePresenterModule {

    private MyBadgeActivity mActivity;

    public MyBadgePresenterModule(MyBadgeActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    MyBadgeActivity provideMyBadge() {
        return mActivity;
    }

    /**
     * The activity argument is resolved through provideMyBadge, so the presenter gets the
     * constructor's activity.
     */
    @Provides
    @ActivityScope
    MyBadgePresenter providePersonalBadgePresenter(MyBadgeActivity myBadgeActivity, UserInteractor interactor) {
        return new MyBadgePresenter(myBadgeActivity, interactor);
    }
}
