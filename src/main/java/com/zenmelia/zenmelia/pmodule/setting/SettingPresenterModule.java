/*
 * Dagger module for SettingActivity: it binds the activity supplied at construction and builds a
 * SettingActivityPresenter from it and a UserInteractor. Both bindings carry ActivityScope, so the
 * matching component can keep one instance of each.
 */
package com.zenmelia.zenmelia.pmodule.setting;

import com.zenmelia.zenmelia.activity.setting.SettingActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.setting.SettingActivityPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * 用于从SettingActivity注入Presenter
 *
 */

@Module
public class SettingPresenterModule {
    /**
     * Returned as is by provideSettingActivity. This module instance must therefore be created per
     * SettingActivity, not shared between activities.
     */
    private SettingActivity mActivity;

    public SettingPresenterModule(SettingActivity activity) {
        mActivity = activity;
    }

    @Provides @ActivityScope
    SettingActivity provideSettingActivity() {
        return mActivity;
    }

    @Provides @ActivityScope
    SettingActivityPresenter provideSettingActivityPresenter(SettingActivity activity, UserInteractor interactor) {
        return new SettingActivityPresenter(activity, interactor);
    }
}
