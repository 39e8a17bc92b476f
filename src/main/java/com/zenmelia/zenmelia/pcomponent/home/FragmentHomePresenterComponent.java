/*
 * Declares the contract for FragmentHome's component: it injects the fragment and exposes its
 * presenter, built from the presenter module and HomeModule, with AppComponent as a dependency.
 */
package com.zenmelia.zenmelia.pcomponent.home;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.home.FragmentHome;
import com.zenmelia.zenmelia.model.module.home.HomeModule;
import com.zenmelia.zenmelia.pmodule.home.FragmentHomePresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.home.HomeFragmentPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {FragmentHomePresenterModule.class, HomeModule.class })
public interface FragmentHomePresenterComponent {
    // Returns the same fragment after injecting it.
    FragmentHome inject(FragmentHome fragmentHome);
    HomeFragmentPresenter getPresenter();
}
