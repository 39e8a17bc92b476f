package com.zenmelia.zenmelia.pmodule.main;

import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.version.VersionInteractor;
import com.zenmelia.zenmelia.presenter.presenter.main.MainActivityPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module that exposes the main activity and builds its presenter from that activity and the
 * version interactor.
 */
@Module
public class MainPresenterModule {

    /**
     * The same stored instance is handed out on every provideMainActivity call, so it stays
     * reachable as long as this module is.
     */
    private MainActivity mActivity;

    public MainPresenterModule(MainActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    MainActivity provideMainActivity() {
        return mActivity;
    }

    @Provides
    @ActivityScope
    MainActivityPresenter provideMainActivityPresenter(MainActivity activity, VersionInteractor versionInteractor) {
        return new MainActivityPresenter(activity, versionInteractor);
    }
}
