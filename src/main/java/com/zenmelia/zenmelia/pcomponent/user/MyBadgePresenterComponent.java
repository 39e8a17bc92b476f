/*
 * Declares a component that injects MyBadgeActivity and exposes its MyBadgePresenter, using
 * MyBadgePresenterModule and UserModule. It needs an AppComponent, and the activity scope ties
 * scoped bindings to the component's lifetime.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.MyBadgeActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.user.MyBadgePresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.user.MyBadgePresenter;

import dagger.Component;

@Component(
    dependencies = {
    AppComponent.class
    },
    modules = {
        MyBadgePresenterModule.class,
        UserModule.class
    }
)
@ActivityScope
public interface MyBadgePresenterComponent {
    MyBadgeActivity inject(MyBadgeActivity myBadgeActivity);
    // For a scoped presenter binding, repeated calls on one component return the same instance
    // that inject placed in the activity.
    MyBadgePresenter getPresenter();
}
