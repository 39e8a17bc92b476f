/*
 * Provides the TipActivity given at construction and a TipPresenter created from it and a
 * UserInteractor from the graph. ActivityScope on both bindings keeps one presenter per component.
 */
package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.TipActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.TipPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TipPresenterModule {
    /**
     * Holds the activity for provideTip; assigned only in the constructor.
     */
    private TipActivity mActivity;

    public TipPresenterModule(TipActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    TipActivity provideTip(){
        return mActivity;
    }

    @Provides
    @ActivityScope
    TipPresenter provideTipPresenter(TipActivity activity, UserInteractor interactor){
        return new TipPresenter(activity,interactor);
    }
}
