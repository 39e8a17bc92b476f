/*
 * Lets a Dagger graph supply the new-user-info activity and a NewUserInfoPresenter built from it.
 * The constructor's activity is exposed as a binding, which the graph passes back in with a
 * UserInteractor to create the presenter.
 */
package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.login.NewUserInfoPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class NewUserInfoPresenterModule {

    private NewUserInfoActivity mActivity;

    public NewUserInfoPresenterModule(NewUserInfoActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    NewUserInfoActivity provideNewUserInfo() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    NewUserInfoPresenter provideNewUserInfoPresenter(NewUserInfoActivity mActivity, UserInteractor userInteractor) {
        return new NewUserInfoPresenter(mActivity, userInteractor);
    }
}
