/*
 * Holds the BlockInfoActivity passed to its constructor and exposes it to a Dagger graph, which
 * feeds it with a ForumInteractor into provideBlockInfoPresenter to build the activity's
 * BlockInfoPresenter.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class BlockInfoPresenterModule {
    private BlockInfoActivity mActivity;

    public BlockInfoPresenterModule(BlockInfoActivity activity)
    {
        mActivity=activity;
    }

    @Provides
    @ActivityScope
    BlockInfoActivity provideBlockInfo() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    BlockInfoPresenter provideBlockInfoPresenter(BlockInfoActivity activity, ForumInteractor forumInteractor) {
        return new BlockInfoPresenter(activity,forumInteractor );
    }
}
