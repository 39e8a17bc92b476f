/*
 * Declares the fast login component: it depends on AppComponent, takes bindings from the fast
 * login presenter module and UserModule, and ties scoped objects to ActivityScope.
 */
package com.zenmelia.zenmelia.pcomponent.login;

import com.zenmelia.zenmelia.activity.login.FastLoginActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.login.FastLoginPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.login.FastLoginPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {FastLoginPresenterModule.class, UserModule.class})
public interface FastLoginPresenterComponent {

    // Injects the activity's fields and returns the same activity.
    FastLoginActivity inject(FastLoginActivity activity);

    FastLoginPresenter getPresenter();
}
