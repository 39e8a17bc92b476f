/*
 * Dagger module that keeps the ForgetActivity supplied at construction, provides it, and builds a
 * ForgetPresenter from that activity and a UserInteractor resolved by the component.
 */
package com.zenmelia.zenmelia.pmodule.forget;

import com.zenmelia.zenmelia.activity.forget.ForgetActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forget.ForgetPresenter;

import dagger.Provides;

@dagger.Module
public class ForgetPresenterModule {

    private ForgetActivity mActivity;

    public ForgetPresenterModule(ForgetActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    ForgetActivity provideForget() {
        return mActivity;
    }

    /**
     * Its activity parameter comes from provideForget above, tying the presenter to the activity
     * this module was made with.
     */
    @Provides
    @ActivityScope
    ForgetPresenter provideForgetPresenter(ForgetActivity activity, UserInteractor userInteractor) {
        return new ForgetPresenter(activity, userInteractor);
    }
}
