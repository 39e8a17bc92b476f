package com.zenmelia.zenmelia.pcomponent.login;

import com.zenmelia.zenmelia.activity.login.OldUserInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.login.OldUserInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.login.OldUserInfoPresenter;

import dagger.Component;

/**
 * 老用户首次登陆个人信息注入器
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {
        OldUserInfoPresenterModule.class, UserModule.class
})
public interface OldUserInfoPresenterComponent {
    /**
     * 外部注入
     * @param activity 注入目标
     */
    OldUserInfoActivity inject(OldUserInfoActivity activity);

    /**
     * 外部调用的presenter
     */
    OldUserInfoPresenter getPresenter();
}
