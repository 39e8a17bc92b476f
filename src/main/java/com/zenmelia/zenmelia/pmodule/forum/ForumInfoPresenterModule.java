/*
 * Exposes the ForumInfoActivity given at construction to a Dagger graph and builds a
 * ForumInfoActivityPresenter from it and a ForumInteractor the graph resolves.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoActivityPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ForumInfoPresenterModule {
    private ForumInfoActivity mActivity;

    public ForumInfoPresenterModule(ForumInfoActivity forumInfoActivity)
    {
        mActivity=forumInfoActivity;
    }
    @Provides
    @ActivityScope
    ForumInfoActivity provideForumInfoActivity() {
        return mActivity;
    }
    @Provides
    @ActivityScope
    ForumInfoActivityPresenter provideForumInfoActivityPresenter(ForumInfoActivity activity, ForumInteractor newsInteractor) {
        return new ForumInfoActivityPresenter(activity,newsInteractor );
    }

}
