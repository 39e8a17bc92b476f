/*
 * Declares the activity-scoped component that injects MyLikeActivity and exposes its presenter,
 * using the presenter and user modules and depending on AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.me.like;

import com.zenmelia.zenmelia.activity.me.like.MyLikeActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.like.MyLikePresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.like.MyLikePresenter;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {MyLikePresenterModule.class, UserModule.class}
)
public interface MyLikePresenterComponent {
    // Injects the given activity and returns that same instance.
    MyLikeActivity inject(MyLikeActivity myLikeActivity);
    // Supplies the presenter held for this scope.
    MyLikePresenter getPresenter();
}
