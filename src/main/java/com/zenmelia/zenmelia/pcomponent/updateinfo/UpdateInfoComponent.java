/*
 * Declares the activity-scoped update-info component. It depends on AppComponent, uses bindings
 * from the update-info presenter module and the user module, and exposes inject for an
 * UpdateInfoActivity plus getPresenter for its scoped presenter.
 */
package com.zenmelia.zenmelia.pcomponent.updateinfo;

import com.zenmelia.zenmelia.activity.updateinfo.UpdateInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.updateinfo.UpdateInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.updateinfo.UpdateInfoPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {UpdateInfoPresenterModule.class, UserModule.class})
public interface UpdateInfoComponent {
    UpdateInfoActivity inject(UpdateInfoActivity updateInfoActivity);

    UpdateInfoPresenter getPresenter();
}
