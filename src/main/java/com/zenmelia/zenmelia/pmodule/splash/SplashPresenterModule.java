/*
 * Dagger module for the splash screen that hands the SplashActivity given to its constructor back
 * to the graph. It also builds a SplashActivityPresenter from that same activity and a
 * UserInteractor bound elsewhere, with both bindings marked @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.splash;

import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.splash.SplashActivityPresenter;

import dagger.Provides;

@dagger.Module
public class SplashPresenterModule {

    private SplashActivity mActivity;

    public SplashPresenterModule(SplashActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    SplashActivity provideSplashActivity() {
        return mActivity;
    }

    /**
     * The activity argument is resolved through provideSplashActivity, so the presenter is tied to
     * the constructor's activity.
     */
    @Provides
    @ActivityScope
    SplashActivityPresenter provideSplashActivityPresenter(SplashActivity activity, UserInteractor service) {
        return new SplashActivityPresenter(activity, service);
    }
}
