/*
 * Declares the guide Dagger component, which depends on AppComponent and uses GuidePresenterModule
 * to inject a GuideActivity and supply its presenter.
 */
package com.zenmelia.zenmelia.pcomponent.guide;

import com.zenmelia.zenmelia.activity.guide.GuideActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.pmodule.guide.GuidePresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.guide.GuideActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = GuidePresenterModule.class
)
public interface GuidePresenterComponent {

  /**
   * Returns the same activity it receives, after injection.
   */
  GuideActivity inject(GuideActivity guideActivity);

  GuideActivityPresenter getPresenter();

}
