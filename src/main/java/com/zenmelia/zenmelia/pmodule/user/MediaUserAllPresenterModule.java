package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MediaUserAllActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.MediaUserAllPresenter;

import dagger.Provides;

/**
 * Function:其他用户媒体资料
 */

@dagger.Module
public class MediaUserAllPresenterModule {

    /**
     * Activity passed in at construction; it is handed out unchanged by provideMediaUserAll.
     */
    private MediaUserAllActivity mActivity;

    public MediaUserAllPresenterModule(MediaUserAllActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    MediaUserAllActivity provideMediaUserAll() {
        return mActivity;
    }

    /**
     * Builds the media presenter from the scoped activity and the news interactor.
     */
    @Provides
    @ActivityScope
    MediaUserAllPresenter provideMediaUserAllPresenter(MediaUserAllActivity mediaUserAllActivity, NewsInteractor interactor) {
        return new MediaUserAllPresenter(mediaUserAllActivity, interactor);
    }
}
