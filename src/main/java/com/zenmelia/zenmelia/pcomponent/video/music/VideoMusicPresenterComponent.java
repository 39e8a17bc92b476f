/*
 * Declares the activity-scoped component contract for VideoMusicActivity. It depends on
 * AppComponent plus the presenter and video modules, and it provides a single VideoMusicPresenter
 * per component along with field injection into the activity.
 */
package com.zenmelia.zenmelia.pcomponent.video.music;

import com.zenmelia.zenmelia.activity.video.music.VideoMusicActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.pmodule.video.music.VideoMusicPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.video.music.VideoMusicPresenter;

import dagger.Component;

/**
 * 描述：VideoMusicActivity Component
 */
@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = {
                VideoMusicPresenterModule.class,
                VideoModule.class
        }
)
public interface VideoMusicPresenterComponent {

    VideoMusicPresenter getPresenter();

    VideoMusicActivity inject(VideoMusicActivity videoMusicActivity);

}
