/*
 * Declares the activity-scoped component that injects ForumAllActivity and exposes
 * ForumAllPresenter, using ForumAllPresenterModule and ForumModule on top of AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.ForumAllActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.ForumAllPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumAllPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = {ForumAllPresenterModule.class , ForumModule.class}                                                                                              )
public interface ForumAllPresenterComponent {
    ForumAllActivity inject(ForumAllActivity activity);

    ForumAllPresenter getPresenter();
}
