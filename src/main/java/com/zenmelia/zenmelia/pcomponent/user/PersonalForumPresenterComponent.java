/*
 * Declares a component that injects PersonalForumActivity and exposes its PersonalForumPresenter.
 * It takes bindings from PersonalForumPresenterModule and UserModule, needs an AppComponent to be
 * built, and keeps activity-scoped bindings for as long as the component exists.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.PersonalForumActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.user.PersonalForumPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalForumPresenter;

import dagger.Component;

@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                PersonalForumPresenterModule.class,
                UserModule.class
        }
)
@ActivityScope
public interface PersonalForumPresenterComponent {
    // Fills the activity's injected members and returns that same activity for chaining.
    PersonalForumActivity inject(PersonalForumActivity personalForumActivity);

    PersonalForumPresenter getPresenter();
}
