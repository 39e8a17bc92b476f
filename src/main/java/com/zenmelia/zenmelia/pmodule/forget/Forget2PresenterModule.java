/*
 * Dagger module that holds the Forget2Activity given at construction and provides it, along with a
 * Forget2Presenter built from that activity and a UserInteractor supplied by the component.
 */
package com.zenmelia.zenmelia.pmodule.forget;

import com.zenmelia.zenmelia.activity.forget.Forget2Activity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forget.Forget2Presenter;

import dagger.Provides;

@dagger.Module
public class Forget2PresenterModule {

    private Forget2Activity mActivity;

    public Forget2PresenterModule(Forget2Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    Forget2Activity provideForget2() {
        return mActivity;
    }

    /**
     * The activity argument is satisfied by provideForget2 above, so the presenter receives the
     * activity the module was constructed with.
     */
    @Provides
    @ActivityScope
    Forget2Presenter provideForget2Presenter(Forget2Activity activity, UserInteractor userInteractor) {
        return new Forget2Presenter(activity, userInteractor);
    }
}
