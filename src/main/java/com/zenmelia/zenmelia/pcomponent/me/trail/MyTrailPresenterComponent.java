/*
 * Declares the activity-scoped component that injects MyTrailActivity and exposes its presenter,
 * drawing on the presenter and user modules and depending on AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.me.trail;

import com.zenmelia.zenmelia.activity.me.trail.MyTrailActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.trail.MyTrailPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.trail.MyTrailPresenter;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {MyTrailPresenterModule.class, UserModule.class}
)
public interface MyTrailPresenterComponent {
    // Returns the passed activity once its members are injected.
    MyTrailActivity inject(MyTrailActivity myTrailActivity);
    // Provides the presenter kept for this scope.
    MyTrailPresenter getPresenter();
}
