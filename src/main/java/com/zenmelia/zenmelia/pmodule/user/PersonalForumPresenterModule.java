/*
 * Dagger module for the personal forum screen that returns the PersonalForumActivity given to its
 * constructor. It builds a PersonalForumPresenter from that activity and a UserInteractor. Both
 * provider methods carry @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.PersonalForumActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalForumPresenter;

import dagger.Provides;

/**
 * Function: 个人论坛
 */

@dagger.Module
public class PersonalForumPresenterModule {

    /**
     * This is set once by the constructor and handed out unchanged by providePersonalForum.
     */
    private PersonalForumActivity mActivity;

    public PersonalForumPresenterModule(PersonalForumActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    PersonalForumActivity providePersonalForum() {
        return mActivity;
    }

    /**
     * The activity parameter is satisfied by providePersonalForum, which makes it the same object
     * as mActivity.
     */
    @Provides
    @ActivityScope
    PersonalForumPresenter providePersonalForumPresenter(PersonalForumActivity personalForumActivity, UserInteractor interactor) {
        return new PersonalForumPresenter(personalForumActivity, interactor);
    }
}
