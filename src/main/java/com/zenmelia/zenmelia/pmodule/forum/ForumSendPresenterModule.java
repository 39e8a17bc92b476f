/*
 * Holds the ForumSendActivity it was created with and lets a Dagger graph inject it along with a
 * ForumSendPresenter built from that activity and a graph-resolved ForumInteractor.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.ForumSendActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumSendPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ForumSendPresenterModule {
    private ForumSendActivity mActivity;

    public ForumSendPresenterModule(ForumSendActivity activity)
    {
        mActivity=activity;
    }
    @Provides
    @ActivityScope
    ForumSendActivity provideForumSend() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    ForumSendPresenter provideForumSendPresenter(ForumSendActivity activity, ForumInteractor forumInteractor) {
        return new ForumSendPresenter(activity,forumInteractor );
    }
}
