/*
 * Declares the activity-scoped contract that DaggerNewsVideoInfoActivityPresenterComponent
 * implements, joining NewsVideoInfoPresenterModule with NewsModule under a required AppComponent,
 * so one presenter serves both member injection into NewsVideoInfoActivity and getPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.news;

import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.pmodule.news.NewsVideoInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsVideoInfoActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(modules = {NewsVideoInfoPresenterModule.class, NewsModule.class}, dependencies = AppComponent.class)
public interface NewsVideoInfoActivityPresenterComponent {

    NewsVideoInfoActivity inject(NewsVideoInfoActivity activity);

    NewsVideoInfoActivityPresenter getPresenter();
}
