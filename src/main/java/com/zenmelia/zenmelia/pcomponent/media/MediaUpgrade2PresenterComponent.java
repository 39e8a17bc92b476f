/*
 * Declares the activity-scoped graph for the second media upgrade screen, which draws on its
 * presenter module, UserModule and AppComponent.
 */
package com.zenmelia.zenmelia.pcomponent.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade2;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.media.MediaUpgrade2PresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade2Presenter;

import dagger.Component;

/**
 * AppComponent must be supplied when building. Bindings marked ActivityScope keep one instance per
 * component.
 */
@Component(
    dependencies = AppComponent.class,
    modules = {MediaUpgrade2PresenterModule.class, UserModule.class}
)
@ActivityScope
public interface MediaUpgrade2PresenterComponent {

    ActivityMediaUpgrade2 inject(ActivityMediaUpgrade2 mediaAllActivity);

    MediaUpgrade2Presenter getPresenter();
}
