/*
 * Declares the normal-forum Dagger component, which depends on AppComponent and uses
 * NormalForumPresenterModule and ForumModule to inject a NormalFragment and supply its presenter.
 */
package com.zenmelia.zenmelia.pcomponent.forum.normal;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.forum.normal.NormalFragment;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.normal.NormalForumPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.normal.NormalForumPresenter;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {NormalForumPresenterModule.class, ForumModule.class}
)
public interface NormalForumPresenterComponent {

    // Injects the given fragment and returns that same object.
    NormalFragment inject(NormalFragment fragment);

    NormalForumPresenter getPresenter();

}
