/*
 * Declares the component that DaggerPersonalMediaPresenterComponent implements. It pairs
 * PersonalMediaPresenterModule with UserModule, depends on AppComponent, and exposes both activity
 * injection and direct access to the presenter.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.user.PersonalMediaPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalMediaPresenter;

import dagger.Component;

@Component(
    dependencies = {
        AppComponent.class
    },
    modules = {
        PersonalMediaPresenterModule.class,
        UserModule.class
    }
)
@ActivityScope
public interface PersonalMediaPresenterComponent {
    PersonalMediaActivity inject(PersonalMediaActivity personalMediaActivity);

    // Returns the same scoped presenter that inject places into the activity.
    PersonalMediaPresenter getPresenter();

}
