/*
 * Declares the activity-scoped contract for the news classify screen: its bindings come from
 * NewsClassifyPresenterModule and NewsModule, an AppComponent must be supplied, and callers either
 * fill an activity's members or take the presenter directly.
 */
package com.zenmelia.zenmelia.pcomponent.news;

import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.pmodule.news.NewsClassifyPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsClassifyPresenter;

import dagger.Component;

@ActivityScope
@Component(modules = {NewsClassifyPresenterModule.class,NewsModule.class},dependencies = AppComponent.class)
public interface NewsClassifyPresenterComponent {

    NewsClassifyActivity inject(NewsClassifyActivity activty);

    NewsClassifyPresenter getPresenter();
}
