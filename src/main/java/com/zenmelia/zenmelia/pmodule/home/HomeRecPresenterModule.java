/*
 * Dagger module that exposes the FragmentHomeRec passed to its constructor and builds a
 * HomeRecPresenter from it and a HomeInteractor taken from the graph. Both bindings carry
 * ActivityScope, so within one scoped component each resolves to a single instance.
 */
package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.home.rec.FragmentHomeRec;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.presenter.presenter.home.rec.HomeRecPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeRecPresenterModule {


    /**
     * Only the constructor assigns this, and provideFragmentHomeRec returns it unchanged.
     */
    private FragmentHomeRec mFragmentRec;


    public HomeRecPresenterModule(FragmentHomeRec fragmentHomeRec) {
        mFragmentRec = fragmentHomeRec;
    }

    @ActivityScope
    @Provides
    FragmentHomeRec provideFragmentHomeRec() {
        return mFragmentRec;
    }


    /**
     * Builds the HomeRecPresenter from the rec fragment and the home interactor.
     */
    @ActivityScope
    @Provides
    HomeRecPresenter provideHomeRecPresenter(FragmentHomeRec fragmentHomeRec, HomeInteractor homeInteractor) {
        return new HomeRecPresenter(fragmentHomeRec, homeInteractor);
    }


}
