/*
 * Declares the Dagger component for FragmentVideo, combining FragmentVideoPresenterModule with
 * VideoModule under ActivityScope and requiring an AppComponent dependency.
 */
package com.zenmelia.zenmelia.pcomponent.video;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoFragmentPresenter;

import dagger.Component;

@ActivityScope
@Component(
  modules = {FragmentVideoPresenterModule.class, VideoModule.class},
  dependencies = AppComponent.class
)
public interface FragmentVideoPresenterComponent {
  // Returns the VideoFragmentPresenter bound by the presenter module.
  VideoFragmentPresenter getPresenter();
  // Injects the given fragment and returns it for chaining.
  FragmentVideo inject(FragmentVideo fragmentHome);
}
