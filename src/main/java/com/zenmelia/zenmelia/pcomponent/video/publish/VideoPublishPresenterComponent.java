/*
 * Declares the video publish component, which depends on AppComponent, takes its bindings from the
 * presenter and video modules, and carries ActivityScope so scoped bindings live as long as one
 * component instance. getPresenter returns the presenter, while inject fills a
 * TCVideoPublishActivity and returns it.
 */
package com.zenmelia.zenmelia.pcomponent.video.publish;

import com.zenmelia.zenmelia.activity.video.publish.TCVideoPublishActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.pmodule.video.publish.VideoPublishPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.VideoPublishPresenter;

import dagger.Component;

/**
 * Dagger 接口
 */

@Component(
    dependencies = {AppComponent.class},
    modules = {VideoPublishPresenterModule.class, VideoModule.class})
@ActivityScope
public interface VideoPublishPresenterComponent {

  VideoPublishPresenter getPresenter();

  TCVideoPublishActivity inject(TCVideoPublishActivity tCVideoPublishActivity);
}
