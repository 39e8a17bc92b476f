/*
 * Declares the activity-scoped Dagger contract for the tip screen; DaggerTipPresenterComponent
 * implements it, wiring TipPresenterModule and UserModule under an AppComponent dependency so that
 * inject and getPresenter share one TipPresenter per component.
 */
package com.zenmelia.zenmelia.pcomponent.me;

import com.zenmelia.zenmelia.activity.me.TipActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.TipPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.TipPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {TipPresenterModule.class, UserModule.class})

public interface TipPresenterComponent {
    TipActivity inject(TipActivity TipActivity);
    TipPresenter getPresenter();
}
