/*
 * Declares what the media user-all component exposes. Its builder supplies a default NewsModule
 * when none is set, but it requires the presenter module and AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.media;

import com.zenmelia.zenmelia.activity.user.MediaUserAllActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.pmodule.user.MediaUserAllPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.user.MediaUserAllPresenter;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = {MediaUserAllPresenterModule.class, NewsModule.class}
)
@ActivityScope
public interface MediaUserAllPresenterComponent {

  // Its implementation returns the activity it received, with its members filled.
  MediaUserAllActivity inject(MediaUserAllActivity mediaAllActivity);

  MediaUserAllPresenter getPresenter();
}
