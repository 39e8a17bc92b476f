/*
 * Declares the activity-scoped splash component. It depends on AppComponent, draws bindings from
 * the splash presenter module and the user module, and offers inject for a SplashActivity and
 * getPresenter for its scoped presenter.
 */
package com.zenmelia.zenmelia.pcomponent.splash;

import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.splash.SplashPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.splash.SplashActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {SplashPresenterModule.class, UserModule.class})
public interface SplashActivityPresenterComponent {
    SplashActivity inject(SplashActivity splashActivity);

    SplashActivityPresenter getPresenter();
}
