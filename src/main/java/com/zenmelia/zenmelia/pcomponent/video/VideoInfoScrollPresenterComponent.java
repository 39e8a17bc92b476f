/*
 * Declares the Dagger component behind DaggerVideoInfoScrollPresenterComponent, whose builder
 * requires both the presenter module and AppComponent but can default VideoModule.
 */
package com.zenmelia.zenmelia.pcomponent.video;

import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.pmodule.video.VideoInfoScrollPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoInfoScrollPresenter;

import dagger.Component;

@ActivityScope
@Component(
  modules = {VideoInfoScrollPresenterModule.class, VideoModule.class},
  dependencies = AppComponent.class
)
public interface VideoInfoScrollPresenterComponent {
  // The implementation returns a scoped instance, so repeated calls give the same presenter.
  VideoInfoScrollPresenter getPresenter();
  // The implementation sets the activity's presenter field and returns the same activity.
  VideoInfoScrollActivity inject(VideoInfoScrollActivity videoPlayActivity);
}
