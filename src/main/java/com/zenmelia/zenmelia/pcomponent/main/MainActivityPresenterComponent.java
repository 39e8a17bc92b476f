/*
 * Declares the activity-scoped component for the main screen: it depends on AppComponent, takes
 * its bindings from the presenter and version modules, injects a MainActivity, and hands out the
 * MainActivityPresenter it builds.
 */
package com.zenmelia.zenmelia.pcomponent.main;

import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.version.VersionModule;
import com.zenmelia.zenmelia.pmodule.main.MainPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.main.MainActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = {
        AppComponent.class
},modules = {
        MainPresenterModule.class, VersionModule.class
})
public interface MainActivityPresenterComponent {
    //注入的地方
    MainActivity inject(MainActivity mainActivity);

    //外界可调用的对象
    MainActivityPresenter getPresenter();
}
