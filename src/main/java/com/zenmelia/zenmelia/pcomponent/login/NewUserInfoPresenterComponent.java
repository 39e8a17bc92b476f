/*
 * Declares the new user info component: it depends on AppComponent, takes bindings from its
 * presenter module and UserModule, and keeps scoped objects under ActivityScope.
 */
package com.zenmelia.zenmelia.pcomponent.login;

import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.login.NewUserInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.login.NewUserInfoPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {NewUserInfoPresenterModule.class, UserModule.class})
public interface NewUserInfoPresenterComponent {

    NewUserInfoActivity inject(NewUserInfoActivity activity);

    // Returns the scoped presenter, the same one injected into the activity.
    NewUserInfoPresenter getPresenter();
}
