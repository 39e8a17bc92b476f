/*
 * Builds MessagePresenter instances for the message page by resolving a MessageActivity and a
 * UserInteractor from the stored providers and passing them to the module's
 * provideMessagePresenter. All three references are final and fixed through the constructor or
 * create. get does no caching, so repeated calls resolve both providers again and call the module
 * again.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MessageActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.MessagePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MessagePresenter} instances.
 */

public final class MessagePresenterModule_ProvideMessagePresenterFactory
        implements Factory<MessagePresenter> {

    private final MessagePresenterModule module;
    private final Provider<MessageActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public MessagePresenterModule_ProvideMessagePresenterFactory(
            MessagePresenterModule module,
            Provider<MessageActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MessagePresenter get() {
        MessagePresenter presenter =
                module.provideMessagePresenter(activityProvider.get(), interactorProvider.get());
        // A null presenter from the module is turned into a NullPointerException, so get either
        // returns a presenter or throws.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<MessagePresenter> create(
            MessagePresenterModule module,
            Provider<MessageActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        // This only forwards its arguments, and each call returns a new factory.
        return
                new MessagePresenterModule_ProvideMessagePresenterFactory(
                        module, activityProvider, interactorProvider);
    }
}
