/*
 * Declares the activity-scoped component contract for the comment dialog. It depends on
 * AppComponent and the two modules, and it exposes the presenter and field injection for
 * ComDialogFragment, sharing one presenter per component instance.
 */
package com.zenmelia.zenmelia.pcomponent.video.com;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.pmodule.video.com.FragmentVideoComPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoComPresenter;

import dagger.Component;

/**
 * 描述：Fragment Component
 */

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {
        FragmentVideoComPresenterModule.class,
        VideoModule.class
    }
)
public interface FragmentVideoComPresenterComponent {

    VideoComPresenter getPresenter();

    ComDialogFragment inject(ComDialogFragment comDialogFragment);

}
