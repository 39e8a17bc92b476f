/*
 * Declares a Dagger component in activity scope that depends on AppComponent and combines
 * BlockInfoPresenterModule with ForumModule. inject fills a BlockInfoActivity's injectable members
 * and returns it; getPresenter exposes the BlockInfoPresenter from the same graph.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {BlockInfoPresenterModule.class, ForumModule.class})
public interface BlockInfoPresenterComponent {
    BlockInfoActivity inject(BlockInfoActivity view);
    BlockInfoPresenter getPresenter();
}
