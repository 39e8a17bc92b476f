/*
 * Binds MyVideoActivity to the instance given at construction and builds a MyVideoPresenter from
 * it and a UserInteractor from the graph. Both bindings are ActivityScope, so a component holds
 * one presenter tied to that activity.
 */
package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.MyVideoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.MyVideoPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyVideoPresenterModule {
    /**
     * Captured by the constructor; provideMyVideo hands back this same reference.
     */
    private MyVideoActivity mActivity;

    public MyVideoPresenterModule(MyVideoActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    MyVideoActivity provideMyVideo(){
        return mActivity;
    }

    /**
     * Parameters are resolved from the graph, so the presenter receives the same activity returned
     * by provideMyVideo.
     */
    @Provides
    @ActivityScope
    MyVideoPresenter provideMyVideoPresenter(MyVideoActivity activity, UserInteractor interactor){
        return new MyVideoPresenter(activity,interactor);
    }

}
