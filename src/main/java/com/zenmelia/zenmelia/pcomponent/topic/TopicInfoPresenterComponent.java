/*
 * Declares the activity-scoped topic info component. It depends on AppComponent, takes bindings
 * from the topic info presenter module and the news module, and exposes inject for a
 * TopicInfoActivity and getPresenter for its scoped presenter.
 */
package com.zenmelia.zenmelia.pcomponent.topic;

import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.pmodule.topic.TopicInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.topic.TopicInfoPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {TopicInfoPresenterModule.class, NewsModule.class})
public interface TopicInfoPresenterComponent {
    TopicInfoActivity inject(TopicInfoActivity topicInfoActivity);

    TopicInfoPresenter getPresenter();
}
