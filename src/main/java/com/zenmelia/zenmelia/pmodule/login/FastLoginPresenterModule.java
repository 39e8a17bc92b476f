/*
 * Lets a Dagger graph supply the fast-login activity and a FastLoginPresenter built from it. The
 * activity passed to the constructor becomes a binding, and the graph passes it back in with a
 * UserInteractor to build the presenter.
 */
package com.zenmelia.zenmelia.pmodule.login;

import com.zenmelia.zenmelia.activity.login.FastLoginActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.login.FastLoginPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FastLoginPresenterModule {
    private FastLoginActivity mActivity;

    public FastLoginPresenterModule(FastLoginActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    FastLoginActivity provideFastLogin() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    FastLoginPresenter provideFastLoginPresenter(FastLoginActivity mActivity, UserInteractor userInteractor) {
        return new FastLoginPresenter(mActivity, userInteractor);
    }
}
