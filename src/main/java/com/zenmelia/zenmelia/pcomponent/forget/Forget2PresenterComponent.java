/*
 * Declares the activity-scoped graph for the second forgotten-password screen. It combines its
 * presenter module with UserModule and depends on AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.forget;

import com.zenmelia.zenmelia.activity.forget.Forget2Activity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.forget.Forget2PresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forget.Forget2Presenter;

import dagger.Component;

@ActivityScope
@Component(
        modules = {Forget2PresenterModule.class, UserModule.class},
        dependencies = AppComponent.class
)
public interface Forget2PresenterComponent {
    // Fills the activity's injected fields and returns that same activity.
    Forget2Activity inject(Forget2Activity forget2Activity);
    Forget2Presenter getPresenter();
}
