/*
 * Declares the activity-scoped contract for the news info screen, built from
 * NewsInfoPresenterModule and NewsModule on top of a required AppComponent, letting callers inject
 * a NewsInfoActivity or obtain its presenter.
 */
package com.zenmelia.zenmelia.pcomponent.news;

import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.pmodule.news.NewsInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsInfoActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(modules = {NewsInfoPresenterModule.class,NewsModule.class},dependencies = AppComponent.class)
public interface NewsInfoActivityPresenterComponent {

    NewsInfoActivity inject (NewsInfoActivity activity);

    NewsInfoActivityPresenter getPresenter();
}
