/*
 * Contract for the FragmentForum component. DaggerFragmentForumPresenterComponent implements it,
 * requiring FragmentForumPresenterModule and appComponent and defaulting ForumModule.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.forum.FragmentForum;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.FragmentForumPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumFragmentPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = {FragmentForumPresenterModule.class , ForumModule.class}                                                                                              )
public interface FragmentForumPresenterComponent {
    // Fills the fragment's injected members in place and returns that same fragment, so the call
    // can be chained.
    FragmentForum inject(FragmentForum fragment);
    ForumFragmentPresenter getPresenter();

}
