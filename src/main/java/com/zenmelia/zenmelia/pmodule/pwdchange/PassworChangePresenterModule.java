/*
 * Dagger module for the password change screen. It builds a PasswordChangePresenter from the bound
 * activity and a UserInteractor taken from elsewhere in the graph, unlike the news modules, which
 * use NewsInteractor.
 */
package com.zenmelia.zenmelia.pmodule.pwdchange;

import com.zenmelia.zenmelia.activity.pwdchange.PasswordChangeActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.pwdchange.PasswordChangePresenter;

import dagger.Provides;

/**
 * Binds the PasswordChangeActivity given at construction for the password change screen.
 */
@dagger.Module
public class PassworChangePresenterModule
{
    /**
     * Written only by the constructor, so every providePasswordChangeActivity call returns the
     * instance this module was built with.
     */
    private PasswordChangeActivity mActivity;

    public PassworChangePresenterModule(PasswordChangeActivity activity)
    {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    PasswordChangeActivity providePasswordChangeActivity()
    {
        return mActivity;
    }

    @Provides
    @ActivityScope
    PasswordChangePresenter providePasswordChangePresenter(PasswordChangeActivity loginActivity, UserInteractor userInteractor)
    {
        return new PasswordChangePresenter(loginActivity, userInteractor);
    }
}
