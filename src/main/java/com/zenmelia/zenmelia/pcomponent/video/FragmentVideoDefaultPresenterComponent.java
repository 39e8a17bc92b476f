/*
 * Declares the Dagger component for FragmentVideoDefault, drawing on its presenter module and
 * VideoModule and depending on AppComponent. The ActivityScope annotation lets scoped bindings be
 * shared per component instance.
 */
package com.zenmelia.zenmelia.pcomponent.video;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoDefaultPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.video.f1.VideoFragmentDefaultPresenter;

import dagger.Component;

@ActivityScope
@Component(
  modules = {FragmentVideoDefaultPresenterModule.class, VideoModule.class},
  dependencies = AppComponent.class
)
public interface FragmentVideoDefaultPresenterComponent {
  // Returns the presenter binding from FragmentVideoDefaultPresenterModule.
  VideoFragmentDefaultPresenter getPresenter();
  // Fills the fragment's injected fields and returns the same fragment.
  FragmentVideoDefault inject(FragmentVideoDefault fragmentHomeDefault);
}
