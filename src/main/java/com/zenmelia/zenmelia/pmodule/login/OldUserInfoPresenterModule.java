/*
 * Lets a Dagger graph supply the old-user-info activity and an OldUserInfoPresenter built from it.
 * The activity from the constructor is exposed as a binding, and the graph passes it back in with
 * a UserInteractor to construct the presenter.
 */
package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.OldUserInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.login.OldUserInfoPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class OldUserInfoPresenterModule {

    private OldUserInfoActivity mActivity;

    public OldUserInfoPresenterModule(OldUserInfoActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    OldUserInfoActivity provideOldUserInfo() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    OldUserInfoPresenter provideOldUserInfoPresenter(OldUserInfoActivity mActivity, UserInteractor userInteractor) {
        return new OldUserInfoPresenter(mActivity, userInteractor);
    }
}
