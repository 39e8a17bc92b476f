/*
 * Exposes the ReportActivity handed to the constructor and a ReportPresenter built from that
 * activity and a graph-supplied UserInteractor. Both bindings are ActivityScope, so the presenter
 * is shared within one component.
 */
package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.ReportActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.ReportPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportPresenterModule {
    /**
     * Only written in the constructor and returned by provideReport.
     */
    private ReportActivity mActivity;

    public ReportPresenterModule(ReportActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    ReportActivity provideReport(){
        return mActivity;
    }

    @Provides
    @ActivityScope
    ReportPresenter provideReportPresenter(ReportActivity activity, UserInteractor interactor){
        return new ReportPresenter(activity,interactor);
    }
}
