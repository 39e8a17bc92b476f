/*
 * Declares a Dagger component in activity scope that depends on AppComponent and draws on
 * BlockInfoFragmentPresenterModule and ForumModule. inject fills a FragmentBlockInfo's injectable
 * members and returns that fragment; getPresenter hands out the graph's
 * BlockInfoFragmentPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.forum.FragmentBlockInfo;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoFragmentPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoFragmentPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {BlockInfoFragmentPresenterModule.class, ForumModule.class})
public interface BlockInfoFragmentPresenterComponent {
    FragmentBlockInfo inject(FragmentBlockInfo view);
    BlockInfoFragmentPresenter getPresenter();
}
