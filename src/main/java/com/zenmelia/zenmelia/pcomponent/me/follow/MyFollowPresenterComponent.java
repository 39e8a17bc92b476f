/*
 * Declares the follow screen's graph: MyFollowPresenterModule and UserModule provide the bindings,
 * an AppComponent must be supplied when building, and @ActivityScope marks bindings held once per
 * component.
 */
package com.zenmelia.zenmelia.pcomponent.me.follow;

import com.zenmelia.zenmelia.activity.me.follow.MyFollowActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.folllow.MyFollowPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.follow.MyFollowPresenter;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = {
        AppComponent.class
    },
    modules = {
        MyFollowPresenterModule.class,
        UserModule.class
    }
)
public interface MyFollowPresenterComponent {  
  // Fills the activity's injected fields and returns that same activity.
  public MyFollowActivity inject(MyFollowActivity activity) ;
  public MyFollowPresenter getPresenter() ;

}
