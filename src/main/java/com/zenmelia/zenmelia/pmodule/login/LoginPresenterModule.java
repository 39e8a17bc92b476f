/*
 * Lets a Dagger graph supply the login activity and a LoginActivityPresenter built from it. The
 * activity given to the constructor is exposed as a binding, and the graph feeds it back in
 * together with a UserInteractor when it builds the presenter.
 */
package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.login.LoginActivityPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPresenterModule {
    private LoginActivity mLoginActivity;

    public LoginPresenterModule(LoginActivity mLoginActivity) {
        this.mLoginActivity = mLoginActivity;
    }

    @Provides
    @ActivityScope
    LoginActivity provideLoginActivity() {
        return mLoginActivity;
    }

    @Provides
    @ActivityScope
    LoginActivityPresenter provideLoginActivityPresenter(LoginActivity mLoginActivity, UserInteractor userInteractor) {
        return new LoginActivityPresenter(mLoginActivity, userInteractor);
    }
}
