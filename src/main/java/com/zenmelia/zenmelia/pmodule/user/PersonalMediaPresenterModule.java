/*
 * Dagger module for the personal media profile screen that hands back the PersonalMediaActivity
 * passed at construction. It builds a PersonalMediaPresenter from that activity and a
 * UserInteractor, and both bindings are marked @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalMediaPresenter;

import dagger.Provides;

/**
 * Function:个人媒体資料
 */

@dagger.Module
public class PersonalMediaPresenterModule {

    /**
     * This is assigned only in the constructor, and providePersonalMedia returns it on every call.
     */
    private PersonalMediaActivity mActivity;

    public PersonalMediaPresenterModule(PersonalMediaActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    PersonalMediaActivity providePersonalMedia() {
        return mActivity;
    }

    /**
     * The activity argument comes from providePersonalMedia, so the presenter receives mActivity.
     */
    @Provides
    @ActivityScope
    PersonalMediaPresenter providePersonalMediaPresenter(PersonalMediaActivity personalMediaActivity, UserInteractor interactor) {
        return new PersonalMediaPresenter(personalMediaActivity, interactor);
    }
}
