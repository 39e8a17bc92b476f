/*
 * Declares the activity-scoped component that injects MyInfoActivity and exposes its presenter,
 * built from the presenter and user modules and depending on AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.me.info;

import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.info.MyInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.info.MyInfoPresenter;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {MyInfoPresenterModule.class, UserModule.class}
)
public interface MyInfoPresenterComponent {
    // Returns the activity it was given, after injection.
    MyInfoActivity inject(MyInfoActivity myInfoActivity);
    // Hands out the activity-scoped presenter.
    MyInfoPresenter getPresenter();
}
