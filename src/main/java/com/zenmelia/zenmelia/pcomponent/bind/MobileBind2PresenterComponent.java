/*
 * Declares the activity-scoped graph for the mobile binding screen. It is built from its presenter
 * module and UserModule and depends on AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.bind;

import com.zenmelia.zenmelia.activity.bind.MobileBind2Activity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.bind.MobileBind2PresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.bind.MobileBind2Presenter;

import dagger.Component;

@ActivityScope
@Component(
    modules = {MobileBind2PresenterModule.class, UserModule.class},
    dependencies = AppComponent.class
)
public interface MobileBind2PresenterComponent {
    // Returns its argument after filling its injected fields, so callers can chain the call.
    MobileBind2Activity inject(MobileBind2Activity loginActivity);
    MobileBind2Presenter getPresenter();
}
