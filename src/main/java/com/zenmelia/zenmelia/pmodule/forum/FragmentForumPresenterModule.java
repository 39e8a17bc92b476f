/*
 * Keeps the FragmentForum passed at construction, offers it to a Dagger graph, and builds a
 * ForumFragmentPresenter from that fragment and a ForumInteractor the graph resolves.
 */
package com.zenmelia.zenmelia.pmodule.forum;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.forum.FragmentForum;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumFragmentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentForumPresenterModule {
    private FragmentForum mFragmentForum;

    public FragmentForumPresenterModule(FragmentForum fragmentForum)
    {
        mFragmentForum=fragmentForum;
    }
    @Provides
    @ActivityScope
    FragmentForum provideFragmentForum() {
        return mFragmentForum;
    }

    @Provides
    @ActivityScope
    ForumFragmentPresenter provideFragmentForumPresenter(FragmentForum fragmentForum, ForumInteractor interactor) {
        return new ForumFragmentPresenter(fragmentForum,interactor );
    }
}
