/*
 * Dagger module that exposes the FragmentHomeDefault passed to its constructor and builds a
 * HomeFragmentDefaultPresenter from that fragment and a HomeInteractor supplied by the graph. Both
 * bindings are ActivityScope, so within one scoped component each resolves to a single instance.
 */
package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.presenter.presenter.home.f1.HomeFragmentDefaultPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentHomeDefaultPresenterModule {

    /**
     * Only the constructor assigns this, and provideFragmentHome returns it as-is.
     */
    private FragmentHomeDefault mFragmentHome;

    public FragmentHomeDefaultPresenterModule(FragmentHomeDefault fragmentHome) {
        mFragmentHome = fragmentHome;
    }

    @ActivityScope
    @Provides
    FragmentHomeDefault provideFragmentHome() {
        return mFragmentHome;
    }

    @ActivityScope
    @Provides
    HomeFragmentDefaultPresenter provideFragmentHomePresenter(FragmentHomeDefault fragmentHome, HomeInteractor homeInteractor) {
        return new HomeFragmentDefaultPresenter(fragmentHome, homeInteractor);
    }
}
