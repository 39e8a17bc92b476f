/*
 * Declares the contract for FragmentHomeRec's component: it injects the fragment and exposes a
 * HomeRecPresenter built from its presenter module and HomeModule, with AppComponent as a
 * dependency.
 */
package com.zenmelia.zenmelia.pcomponent.home;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.home.rec.FragmentHomeRec;
import com.zenmelia.zenmelia.model.module.home.HomeModule;
import com.zenmelia.zenmelia.pmodule.home.HomeRecPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.home.rec.HomeRecPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {HomeRecPresenterModule.class, HomeModule.class })
public interface HomeRecPresenterComponent {
    // Returns the passed fragment once its members are injected.
    FragmentHomeRec inject(FragmentHomeRec fragmentHomeRec);
    HomeRecPresenter getPresenter();
}
