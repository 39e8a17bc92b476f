/*
 * Declares the activity-scoped graph for the first forgotten-password screen. It combines its
 * presenter module with UserModule and depends on AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.forget;

import com.zenmelia.zenmelia.activity.forget.ForgetActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.forget.ForgetPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forget.ForgetPresenter;

import dagger.Component;

@ActivityScope
@Component(
    modules = {ForgetPresenterModule.class, UserModule.class},
    dependencies = AppComponent.class
)
public interface ForgetPresenterComponent {
    // Fills the activity's injected fields and returns that same activity.
    ForgetActivity inject(ForgetActivity forgetActivity);
    ForgetPresenter getPresenter();
}
