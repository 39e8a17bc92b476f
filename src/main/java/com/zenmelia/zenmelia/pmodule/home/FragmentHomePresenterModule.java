/*
 * Dagger module that exposes the FragmentHome given at construction and builds a
 * HomeFragmentPresenter from it and a HomeInteractor taken from the graph. Both bindings are
 * ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.home.FragmentHome;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.presenter.presenter.home.HomeFragmentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentHomePresenterModule {

    /**
     * Only the constructor assigns this, and provideFragmentHome returns the same reference every
     * time.
     */
    private FragmentHome mFragmentHome;

    public FragmentHomePresenterModule(FragmentHome fragmentHome) {
        mFragmentHome = fragmentHome;
    }

    @ActivityScope
    @Provides
    FragmentHome provideFragmentHome() {
        return mFragmentHome;
    }


    @ActivityScope
    @Provides
    HomeFragmentPresenter provideFragmentHomePresenter(FragmentHome fragmentHome, HomeInteractor homeInteractor) {
        return new HomeFragmentPresenter(fragmentHome, homeInteractor);
    }
}
