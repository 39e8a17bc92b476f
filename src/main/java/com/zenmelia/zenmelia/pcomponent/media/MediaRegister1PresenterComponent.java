/*
 * Declares the activity-scoped graph for the first media registration screen, which draws on its
 * presenter module, UserModule and AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister1;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.media.MediaRegister1PresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister1Presenter;

import dagger.Component;

/**
 * AppComponent must be supplied when building. Bindings marked ActivityScope keep one instance per
 * component.
 */
@Component(
  dependencies = AppComponent.class,
  modules = {MediaRegister1PresenterModule.class, UserModule.class}
)
@ActivityScope
public interface MediaRegister1PresenterComponent {

  ActivityMediaRegister1 inject(ActivityMediaRegister1 mediaAllActivity);

  MediaRegister1Presenter getPresenter();
}
