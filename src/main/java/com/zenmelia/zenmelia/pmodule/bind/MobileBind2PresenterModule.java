/*
 * Dagger module that keeps the MobileBind2Activity passed to its constructor and provides it,
 * together with a MobileBind2Presenter built from that activity and a UserInteractor supplied by
 * the component.
 */
package com.zenmelia.zenmelia.pmodule.bind;

import com.zenmelia.zenmelia.activity.bind.MobileBind2Activity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.bind.MobileBind2Presenter;

import dagger.Provides;

/**
 * 手机绑定第二步逻辑→model→view→component
 *
 */
@dagger.Module
public class MobileBind2PresenterModule {

    private MobileBind2Activity mActivity;

    public MobileBind2PresenterModule(MobileBind2Activity loginActivity) {
        this.mActivity = loginActivity;
    }

    /**
     * Returns the activity held since construction; this binding is what satisfies the activity
     * parameter of the presenter method below.
     */
    @Provides
    @ActivityScope
    MobileBind2Activity provideMobileBind2Activity() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    MobileBind2Presenter provideMobileBind2Presenter(MobileBind2Activity loginActivity, UserInteractor userInteractor) {
        return new MobileBind2Presenter(loginActivity, userInteractor);
    }
}
