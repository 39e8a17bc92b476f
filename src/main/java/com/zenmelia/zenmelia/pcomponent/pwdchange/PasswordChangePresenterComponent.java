/*
 * Declares the password change graph: activity scope, a dependency on AppComponent, and the
 * presenter and user modules whose providers fill it.
 */
package com.zenmelia.zenmelia.pcomponent.pwdchange;

import com.zenmelia.zenmelia.activity.pwdchange.PasswordChangeActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.pwdchange.PassworChangePresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.pwdchange.PasswordChangePresenter;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {PassworChangePresenterModule.class, UserModule.class}
)
public interface PasswordChangePresenterComponent {
  // Fills the activity's injected presenter and returns that same activity.
  PasswordChangeActivity inject(PasswordChangeActivity passwordChangeActivity);
  PasswordChangePresenter getPresenter();
}
