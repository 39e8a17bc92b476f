/*
 * Contract for the ForumSendActivity component. DaggerForumSendPresenterComponent implements it,
 * requiring ForumSendPresenterModule and appComponent and defaulting ForumModule.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.ForumSendActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.ForumSendPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumSendPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = {ForumSendPresenterModule.class , ForumModule.class}                                                                                              )
public interface ForumSendPresenterComponent {
    ForumSendActivity inject(ForumSendActivity activity);

    // Backed by a scoped provider in DaggerForumSendPresenterComponent, so repeated calls on one
    // component return one presenter.
    ForumSendPresenter getPresenter();
}
