package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MessageActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.MessagePresenter;

import dagger.Provides;

/**
 * Function:消息页面
 */

@dagger.Module
public class MessagePresenterModule {

    /**
     * Activity passed in at construction and returned as is by provideMessage.
     */
    private MessageActivity mActivity;

    public MessagePresenterModule(MessageActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    MessageActivity provideMessage() {
        return mActivity;
    }

    /**
     * Builds the message page presenter from the scoped activity and the user interactor.
     */
    @Provides
    @ActivityScope
    MessagePresenter provideMessagePresenter(MessageActivity messageActivity, UserInteractor interactor) {
        return new MessagePresenter(messageActivity, interactor);
    }
}
