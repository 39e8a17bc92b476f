/*
 * Declares the contract for the default home fragment's component: it injects a
 * FragmentHomeDefault and exposes its presenter, drawing on the presenter module, HomeModule and
 * an AppComponent dependency.
 */
package com.zenmelia.zenmelia.pcomponent.home;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault;
import com.zenmelia.zenmelia.model.module.home.HomeModule;
import com.zenmelia.zenmelia.pmodule.home.FragmentHomeDefaultPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.home.f1.HomeFragmentDefaultPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {FragmentHomeDefaultPresenterModule.class, HomeModule.class })
public interface FragmentHomeDefaultPresenterComponent {
    // Returns its argument after filling its injected members.
    FragmentHomeDefault inject(FragmentHomeDefault fragmentHome);
    HomeFragmentDefaultPresenter getPresenter();
}
