/*
 * Binds the MyCollectActivity instance supplied at construction and builds a MyCollectPresenter
 * that pairs it with a UserInteractor from the graph. Both bindings are ActivityScope, so within
 * one component the same activity and presenter are reused.
 */
package com.zenmelia.zenmelia.pmodule.me.collect;

import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.collect.MyCollectPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCollectPresenterModule {
    /**
     * Assigned once in the constructor and later returned by provideMyCollect.
     */
    private MyCollectActivity mActivity;

    public MyCollectPresenterModule(MyCollectActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    MyCollectActivity provideMyCollect(){
        return mActivity;
    }

    /**
     * Builds the MyCollectPresenter from the activity returned by provideMyCollect.
     */
    @Provides
    @ActivityScope
    MyCollectPresenter provideMyCollectPresenter(MyCollectActivity activity, UserInteractor interactor){
        return new MyCollectPresenter(activity,interactor);
    }
}
