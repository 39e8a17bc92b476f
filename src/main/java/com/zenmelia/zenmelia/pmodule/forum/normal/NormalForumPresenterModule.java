/*
 * Dagger module that exposes the NormalFragment given at construction and builds a
 * NormalForumPresenter from it and a ForumInteractor taken from the graph. Both bindings are
 * ActivityScope, so each resolves to a single instance within one scoped component.
 */
package com.zenmelia.zenmelia.pmodule.forum.normal;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.forum.normal.NormalFragment;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forum.normal.NormalForumPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class NormalForumPresenterModule {

    /**
     * Only the constructor assigns this, and provideNormalForum returns the same reference every
     * time.
     */
    private NormalFragment mFragment;

    public NormalForumPresenterModule(NormalFragment fragmentForum) {
        mFragment = fragmentForum;
    }

    @ActivityScope
    @Provides
    NormalFragment provideNormalForum() {
        return mFragment;
    }

    /**
     * Builds the NormalForumPresenter from the fragment and the forum interactor.
     */
    @ActivityScope
    @Provides
    NormalForumPresenter provideNormalForumPresenter(NormalFragment normalFragment, ForumInteractor homeInteractor) {
        return new NormalForumPresenter(normalFragment, homeInteractor);
    }
    
}
