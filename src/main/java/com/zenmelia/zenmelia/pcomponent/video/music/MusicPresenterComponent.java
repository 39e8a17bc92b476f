/*
 * Declares the activity-scoped component contract for MusicActivity. It requires AppComponent and
 * the presenter and video modules, and it exposes one shared MusicPresenter along with field
 * injection for the activity.
 */
package com.zenmelia.zenmelia.pcomponent.video.music;

import com.zenmelia.zenmelia.activity.video.music.MusicActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.pmodule.video.music.MusicPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.video.music.MusicPresenter;

import dagger.Component;

/**
 * 描述：Activity Component
 */

@ActivityScope
@Component(
    dependencies = {
        AppComponent.class
    },
    modules = {
        MusicPresenterModule.class,
        VideoModule.class
    }
)
public interface MusicPresenterComponent {

    MusicPresenter getPresenter();

    MusicActivity inject(MusicActivity musicActivity);

}
