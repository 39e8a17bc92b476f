/*
 * States the settings graph's contract. It is activity-scoped, depends on AppComponent, and uses
 * the settings presenter and user modules. It can inject a SettingActivity or hand back its
 * presenter.
 */
package com.zenmelia.zenmelia.pcomponent.setting;

import com.zenmelia.zenmelia.activity.setting.SettingActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.setting.SettingPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.setting.SettingActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {SettingPresenterModule.class, UserModule.class})
public interface SettingActivityPresenterComponent {
    SettingActivity inject(SettingActivity settingActivity);
    SettingActivityPresenter getPresenter();
}
