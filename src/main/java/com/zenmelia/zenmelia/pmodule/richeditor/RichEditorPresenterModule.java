/*
 * Dagger module for the rich editor screen. It hands out the RichEditorActivity given at
 * construction and builds a RichEditorPresenter from that activity and a RichEditorInteractor.
 * Both provide methods are marked ActivityScope.
 */
package com.zenmelia.zenmelia.pmodule.richeditor;

import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.richeditor.RichEditorInteractor;
import com.zenmelia.zenmelia.presenter.presenter.richeditor.RichEditorPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RichEditorPresenterModule {
    /**
     * Kept for the module's lifetime and returned by provideRichEditor, which is how the activity
     * reaches the presenter as its first argument.
     */
    private RichEditorActivity mActivity;

    public RichEditorPresenterModule(RichEditorActivity activity) {
        mActivity = activity;
    }

    @Provides @ActivityScope
    RichEditorActivity provideRichEditor() {
        return mActivity;
    }

    /**
     * The interactor here is the RichEditorInteractor type, so its binding must be supplied by
     * some module reachable from the same component.
     */
    @Provides @ActivityScope
    RichEditorPresenter provideRichEditorPresenter(RichEditorActivity activity, RichEditorInteractor interactor) {
        return new RichEditorPresenter(activity, interactor);
    }
}
