/*
 * Keeps the ForumAllActivity it was built with and offers it to a Dagger graph, which combines it
 * with a ForumInteractor in provideForumAllPresenter to create the ForumAllPresenter.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumAllActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumAllPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ForumAllPresenterModule {
    private ForumAllActivity mActivity;

    public ForumAllPresenterModule(ForumAllActivity activity)
    {
        mActivity=activity;
    }
    @Provides
    @ActivityScope
    ForumAllActivity provideForumAll() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    ForumAllPresenter provideForumAllPresenter(ForumAllActivity activity, ForumInteractor interactor) {
        return new ForumAllPresenter(activity,interactor );
    }
}
