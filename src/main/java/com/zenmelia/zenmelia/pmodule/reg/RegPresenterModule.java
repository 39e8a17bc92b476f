/*
 * Dagger module for RegActivity: it exposes the activity given to its constructor and combines it
 * with a UserInteractor to build a RegActivityPresenter. Both bindings are under ActivityScope, so
 * the component holds one of each per scope.
 */
package com.zenmelia.zenmelia.pmodule.reg;

import com.zenmelia.zenmelia.activity.reg.RegActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.reg.RegActivityPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * 用于注册通过RegActivity注入Presenter
 *
 */

@Module
public class RegPresenterModule {
    /**
     * The only source of the RegActivity binding, so it must refer to the activity being injected.
     */
    private RegActivity mActivity;

    public RegPresenterModule(RegActivity activity) {
        mActivity = activity;
    }

    @Provides @ActivityScope
    RegActivity provideRegActivity() {
        return mActivity;
    }

    @Provides @ActivityScope
    RegActivityPresenter provideRegActivityPresenter(RegActivity regActivity, UserInteractor interactor) {
        return new RegActivityPresenter(regActivity, interactor);
    }
}
