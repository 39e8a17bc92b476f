/*
 * Contract for the ForumInfoOVActivity component. Its implementation,
 * DaggerForumInfoOVActivityPresenterComponent, requires ForumInfoOVPresenterModule and
 * appComponent and creates a default ForumModule when none is given.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoOVPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoOVActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = {ForumInfoOVPresenterModule.class , ForumModule.class}                                                                                              )
public interface ForumInfoOVActivityPresenterComponent {
    ForumInfoOVActivity inject(ForumInfoOVActivity activity);

    // Answered by the implementation's scoped provider, so it returns the same presenter that
    // inject() gave the activity.
    ForumInfoOVActivityPresenter getPresenter();
}
