/*
 * Declares the activity-scoped Dagger component for the video screen, combining
 * MyVideoPresenterModule and UserModule bindings with an AppComponent dependency to inject a
 * MyVideoActivity and expose its MyVideoPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.me;

import com.zenmelia.zenmelia.activity.me.MyVideoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.MyVideoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.MyVideoPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {MyVideoPresenterModule.class, UserModule.class})

public interface MyVideoPresenterComponent {
    MyVideoActivity inject(MyVideoActivity MyVideoActivity);
    MyVideoPresenter getPresenter();
}
