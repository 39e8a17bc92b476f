/*
 * Dagger module for the update info screen that hands back the UpdateInfoActivity given at
 * construction. It builds an UpdateInfoPresenter from that activity and a UserInteractor, and both
 * bindings are marked @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.updateinfo;

import com.zenmelia.zenmelia.activity.updateinfo.UpdateInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.updateinfo.UpdateInfoPresenter;

import dagger.Provides;

@dagger.Module
public class UpdateInfoPresenterModule {

    private UpdateInfoActivity mActivity;

    public UpdateInfoPresenterModule(UpdateInfoActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    UpdateInfoActivity provideUpdateInfo() {
        return mActivity;
    }

    /**
     * The activity argument comes from provideUpdateInfo, so it is the same object stored in
     * mActivity.
     */
    @Provides
    @ActivityScope
    UpdateInfoPresenter provideUpdateInfoPresenter(UpdateInfoActivity activity, UserInteractor interactor) {
        return new UpdateInfoPresenter(activity, interactor);
    }
}
