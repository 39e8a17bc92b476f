/*
 * Declares the first registration graph: activity scope, a dependency on AppComponent, and the
 * registration presenter and user modules.
 */
package com.zenmelia.zenmelia.pcomponent.reg;

import com.zenmelia.zenmelia.activity.reg.RegActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.reg.RegPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.reg.RegActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = {RegPresenterModule.class, UserModule.class}
)
public interface RegActivityPresenterComponent {
    // Injects the presenter into the given activity and returns that activity.
    RegActivity inject(RegActivity regActivity);
    RegActivityPresenter getPresenter();
}
