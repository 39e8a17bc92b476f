/*
 * Dagger module that exposes the GuideActivity given at construction and builds a
 * GuideActivityPresenter around it. Unlike the forum and home modules here, it needs no
 * interactor. Both bindings are ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.guide;

import com.zenmelia.zenmelia.activity.guide.GuideActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.presenter.presenter.guide.GuideActivityPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class GuidePresenterModule {

    /**
     * Only the constructor assigns this, and provideGuide returns it unchanged.
     */
    private GuideActivity mActivity;

    public GuidePresenterModule(GuideActivity activity) {
        mActivity= activity;
    }

    @ActivityScope
    @Provides
    GuideActivity provideGuide() {
        return mActivity;
    }


    @ActivityScope
    @Provides
    GuideActivityPresenter provideGuidePresenter(GuideActivity activity) {
        return new GuideActivityPresenter(activity);
    }
}
