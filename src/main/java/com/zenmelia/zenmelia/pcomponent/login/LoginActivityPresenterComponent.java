/*
 * Declares the login component: it depends on AppComponent, takes bindings from
 * LoginPresenterModule and UserModule, and scopes its cached objects with ActivityScope.
 */
package com.zenmelia.zenmelia.pcomponent.login;

import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.login.LoginPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.login.LoginActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {LoginPresenterModule.class, UserModule.class})
public interface LoginActivityPresenterComponent {

    // Injects the activity's members and returns that activity.
    LoginActivity inject(LoginActivity activity);

    LoginActivityPresenter getPresenter();
}
