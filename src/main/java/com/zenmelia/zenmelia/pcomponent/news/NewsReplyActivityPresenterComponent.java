/*
 * Declares the activity-scoped contract that DaggerNewsReplyActivityPresenterComponent implements:
 * it combines NewsReplyPresenterModule and NewsModule, needs an AppComponent, and returns the same
 * scoped presenter from inject and getPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.news;

import com.zenmelia.zenmelia.activity.news.NewsReplyActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.pmodule.news.NewsReplyPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsReplyActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(modules = {NewsReplyPresenterModule.class,NewsModule.class},dependencies = AppComponent.class)
public interface NewsReplyActivityPresenterComponent {

    NewsReplyActivity inject(NewsReplyActivity ativity);

    NewsReplyActivityPresenter getPresenter();
}
