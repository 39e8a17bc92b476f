/*
 * Holds the FragmentMe passed at construction and exposes it, together with a MeFragmentPresenter
 * built from that fragment and a UserInteractor taken from the graph. Both bindings carry
 * ActivityScope, so one component reuses a single presenter wired to that one fragment.
 */
package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.me.FragmentMe;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.MeFragmentPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * 你可以理解为实现P层的注入
 */
@Module
public class FragmentMePresenterModule {

    /**
     * Set once in the constructor and returned unchanged by provideFragmentMe.
     */
    private FragmentMe mFragmentMe;
    public FragmentMePresenterModule(FragmentMe fragmentMe)
    {
        mFragmentMe=fragmentMe;
    }

    @Provides
    @ActivityScope
    FragmentMe provideFragmentMe()
    {
        return mFragmentMe;
    }

    @Provides
    @ActivityScope
    MeFragmentPresenter provideFragmentMePresenter(FragmentMe fragmentMe, UserInteractor interactor)
    {
        return new MeFragmentPresenter(fragmentMe,interactor);
    }

}
