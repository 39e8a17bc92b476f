/*
 * Declares the activity-scoped Dagger contract for the collection screen, combining
 * MyCollectPresenterModule and UserModule bindings with an AppComponent dependency.
 */
package com.zenmelia.zenmelia.pcomponent.me.collect;

import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.collect.MyCollectPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.collect.MyCollectPresenter;

import dagger.Component;

/**
 * 我的收藏
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {MyCollectPresenterModule.class, UserModule.class})
public interface MyCollectPresenterComponent {

    // DaggerMyCollectPresenterComponent implements this by injecting the scoped presenter into the
    // given activity and returning that same activity.
    MyCollectActivity inject(MyCollectActivity fragmentMe);

    MyCollectPresenter getPresenter();
}
