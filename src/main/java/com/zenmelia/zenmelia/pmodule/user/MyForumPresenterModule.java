/*
 * Dagger module for the forum screen that hands back the MyForumActivity passed to its
 * constructor. It builds a MyForumPresenter from that activity and a UserInteractor, and both
 * bindings are marked @ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MyForumActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.MyForumPresenter;

import dagger.Provides;

@dagger.Module
public class MyForumPresenterModule {

    /**
     * This is assigned only in the constructor, and provideMyForum returns it unchanged every
     * time.
     */
    private MyForumActivity mActivity;

    public MyForumPresenterModule(MyForumActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    MyForumActivity provideMyForum() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    MyForumPresenter provideMyForumPresenter(MyForumActivity myForumActivity, UserInteractor interactor) {
        // The activity argument is the one from provideMyForum.
        return new MyForumPresenter(myForumActivity, interactor);
    }
}
