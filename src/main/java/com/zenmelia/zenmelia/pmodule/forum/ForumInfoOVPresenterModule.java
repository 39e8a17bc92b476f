/*
 * Carries the ForumInfoOVActivity given at construction into a Dagger graph and builds a
 * ForumInfoOVActivityPresenter from it and a ForumInteractor the graph resolves, so the module
 * must be created with its activity first.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoOVActivityPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ForumInfoOVPresenterModule {
    private ForumInfoOVActivity mActivity;

    public ForumInfoOVPresenterModule(ForumInfoOVActivity forumInfoOVActivity)
    {
        mActivity=forumInfoOVActivity;
    }
    @Provides
    @ActivityScope
    ForumInfoOVActivity provideForumInfoActivity() {
        return mActivity;
    }
    @Provides
    @ActivityScope
    ForumInfoOVActivityPresenter provideForumInfoActivityPresenter(ForumInfoOVActivity activity, ForumInteractor newsInteractor) {
        return new ForumInfoOVActivityPresenter(activity,newsInteractor );
    }
}
