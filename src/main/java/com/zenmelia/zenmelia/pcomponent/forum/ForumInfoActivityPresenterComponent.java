/*
 * Declares the activity-scoped component that injects ForumInfoActivity and exposes
 * ForumInfoActivityPresenter, using ForumInfoPresenterModule and ForumModule with AppComponent as
 * a dependency.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = {ForumInfoPresenterModule.class , ForumModule.class}                                                                                              )
public interface ForumInfoActivityPresenterComponent {
    // Returns the activity passed in once its injectable members are filled, so the call can be
    // chained.
    ForumInfoActivity inject(ForumInfoActivity activity);

    ForumInfoActivityPresenter getPresenter();
}
