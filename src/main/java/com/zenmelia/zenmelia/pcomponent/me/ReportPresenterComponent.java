/*
 * Declares the activity-scoped Dagger component for the report screen, combining
 * ReportPresenterModule and UserModule bindings with an AppComponent dependency to inject a
 * ReportActivity and expose a ReportPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.me;

import com.zenmelia.zenmelia.activity.me.ReportActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.ReportPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.ReportPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {ReportPresenterModule.class, UserModule.class})

public interface ReportPresenterComponent {
    ReportActivity inject(ReportActivity ReportActivity);
    ReportPresenter getPresenter();
}
