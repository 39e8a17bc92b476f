/*
 * Builds MediaUpgrade2Presenter objects by fetching the activity and the UserInteractor from their
 * providers and handing both to MediaUpgrade2PresenterModule.providePresenter. Callers create it
 * with the module and the two providers through create, then call get each time a presenter is
 * needed. No presenter is kept between calls, so each get runs the module method again.
 */
package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade2;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade2Presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaUpgrade2PresenterModule_ProvidePresenterFactory
    implements Factory<MediaUpgrade2Presenter>
{
    private final MediaUpgrade2PresenterModule module;
    private final Provider<ActivityMediaUpgrade2> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public MediaUpgrade2PresenterModule_ProvidePresenterFactory(
        MediaUpgrade2PresenterModule module,
        Provider<ActivityMediaUpgrade2> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MediaUpgrade2Presenter get()
    {
        // The providers are read again on every call, so any reuse of the activity or interactor
        // is up to them.
        MediaUpgrade2Presenter provided =
            module.providePresenter(activityProvider.get(), interactorProvider.get());
        // A null from the module becomes a NullPointerException, so code that asks this factory
        // for a presenter never receives null.
        if(provided == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MediaUpgrade2Presenter> create(
        MediaUpgrade2PresenterModule module,
        Provider<ActivityMediaUpgrade2> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        return new MediaUpgrade2PresenterModule_ProvidePresenterFactory(module, activityProvider,
            interactorProvider);
    }
}
