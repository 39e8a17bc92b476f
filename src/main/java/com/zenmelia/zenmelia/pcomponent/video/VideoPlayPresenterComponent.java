/*
 * Declares the Dagger component for the video play screen, implemented by
 * DaggerVideoPlayPresenterComponent, with VideoModule defaulted and AppComponent required at build
 * time.
 */
package com.zenmelia.zenmelia.pcomponent.video;

import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.pmodule.video.VideoPlayPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoPlayPresenter;

import dagger.Component;

@ActivityScope
@Component(
  modules = {VideoPlayPresenterModule.class, VideoModule.class},
  dependencies = AppComponent.class
)
public interface VideoPlayPresenterComponent {
  // Backed by a scoped provider, so every call returns one shared presenter.
  VideoPlayPresenter getPresenter();
  // Sets the activity's presenter field and returns the same activity.
  VideoPlayActivity inject(VideoPlayActivity videoPlayActivity);
}
