/*
 * Declares a component that injects MyForumActivity and exposes its MyForumPresenter, combining
 * MyForumPresenterModule with UserModule. It requires an AppComponent dependency, and bindings
 * marked with the activity scope last for the component's lifetime.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.MyForumActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.user.MyForumPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.user.MyForumPresenter;

import dagger.Component;

@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                MyForumPresenterModule.class,
                UserModule.class
        }
)
@ActivityScope
public interface MyForumPresenterComponent {
    MyForumActivity inject(MyForumActivity myForumActivity);

    // When the presenter binding is scoped, this returns the instance already injected into the
    // activity rather than a new one.
    MyForumPresenter getPresenter();
}
