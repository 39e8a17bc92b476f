/*
 * Declares the activity-scoped graph for the second media registration screen, which draws on its
 * presenter module, UserModule and AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister2;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.media.MediaRegister2PresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister2Presenter;

import dagger.Component;

/**
 * AppComponent must be supplied when building. Bindings marked ActivityScope keep one instance per
 * component.
 */
@Component(
  dependencies = AppComponent.class,
  modules = {MediaRegister2PresenterModule.class, UserModule.class}
)
@ActivityScope
public interface MediaRegister2PresenterComponent {

  ActivityMediaRegister2 inject(ActivityMediaRegister2 mediaAllActivity);

  MediaRegister2Presenter getPresenter();
}
