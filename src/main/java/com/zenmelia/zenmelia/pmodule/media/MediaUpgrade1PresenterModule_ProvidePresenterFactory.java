/*
 * Creates MediaUpgrade1Presenter objects by reading the activity and the UserInteractor from their
 * providers and passing them to MediaUpgrade1PresenterModule.providePresenter. It is built through
 * create or the constructor with the module and both providers, and get is called whenever a
 * presenter is required. The factory holds no earlier result, so every get runs the module method
 * again.
 */
package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade1;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade1Presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaUpgrade1PresenterModule_ProvidePresenterFactory
    implements Factory<MediaUpgrade1Presenter>
{
    private final MediaUpgrade1PresenterModule module;
    private final Provider<ActivityMediaUpgrade1> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public MediaUpgrade1PresenterModule_ProvidePresenterFactory(
        MediaUpgrade1PresenterModule module,
        Provider<ActivityMediaUpgrade1> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MediaUpgrade1Presenter get()
    {
        // Both providers are queried on each call, so whether instances are shared rests with them
        // and not with this class.
        MediaUpgrade1Presenter provided =
            module.providePresenter(activityProvider.get(), interactorProvider.get());
        // A null from the module becomes a NullPointerException, so code that asks this factory
        // for a presenter never receives null.
        if(provided == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MediaUpgrade1Presenter> create(
        MediaUpgrade1PresenterModule module,
        Provider<ActivityMediaUpgrade1> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        return new MediaUpgrade1PresenterModule_ProvidePresenterFactory(module, activityProvider,
            interactorProvider);
    }
}
