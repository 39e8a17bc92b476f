/*
 * Hands a Dagger graph the FragmentBlockInfo given at construction and a
 * BlockInfoFragmentPresenter built from that fragment and a ForumInteractor, so the module can
 * provide nothing until it has been created with its fragment.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.forum.FragmentBlockInfo;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoFragmentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class BlockInfoFragmentPresenterModule {
    private FragmentBlockInfo mFragment;

    public BlockInfoFragmentPresenterModule(FragmentBlockInfo fragment) {
        mFragment = fragment;
    }

    @Provides
    @ActivityScope
    FragmentBlockInfo provideFragmentBlockInfo() {
        return mFragment;
    }

    @Provides
    @ActivityScope
    BlockInfoFragmentPresenter provideFragmentBlockInfoPresenter(FragmentBlockInfo fragment, ForumInteractor interactor) {
        return new BlockInfoFragmentPresenter(fragment,interactor );
    }
}
