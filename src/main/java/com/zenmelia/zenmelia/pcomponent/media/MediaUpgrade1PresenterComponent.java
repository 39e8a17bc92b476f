/*
 * Declares the activity-scoped graph for the first media upgrade screen, which draws on its
 * presenter module, UserModule and AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade1;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.media.MediaUpgrade1PresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade1Presenter;

import dagger.Component;

/**
 * AppComponent must be supplied when building. Bindings marked ActivityScope keep one instance per
 * component.
 */
@Component(
    dependencies = AppComponent.class,
    modules = {MediaUpgrade1PresenterModule.class, UserModule.class}
)
@ActivityScope
public interface MediaUpgrade1PresenterComponent {

    ActivityMediaUpgrade1 inject(ActivityMediaUpgrade1 mediaAllActivity);

    MediaUpgrade1Presenter getPresenter();
}
