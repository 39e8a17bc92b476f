/*
 * Produces MediaRegister2Presenter objects by pulling the activity and the UserInteractor from
 * their providers and handing both to MediaRegister2PresenterModule.providePresenter. Callers
 * obtain it through create, passing the module and both providers, and then call get whenever a
 * presenter is wanted. Nothing is cached here, so each get runs the module method again.
 */
package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister2;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister2Presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRegister2PresenterModule_ProvidePresenterFactory
    implements Factory<MediaRegister2Presenter>
{
    private final MediaRegister2PresenterModule module;
    private final Provider<ActivityMediaRegister2> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public MediaRegister2PresenterModule_ProvidePresenterFactory(
        MediaRegister2PresenterModule module,
        Provider<ActivityMediaRegister2> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MediaRegister2Presenter get()
    {
        // Each call reads both providers again, so reuse of the activity or interactor is decided
        // by those providers alone.
        MediaRegister2Presenter provided =
            module.providePresenter(activityProvider.get(), interactorProvider.get());
        // A null result is turned into a NullPointerException, so code that asks this factory for
        // a presenter never receives null.
        if(provided == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MediaRegister2Presenter> create(
        MediaRegister2PresenterModule module,
        Provider<ActivityMediaRegister2> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        return new MediaRegister2PresenterModule_ProvidePresenterFactory(module, activityProvider,
            interactorProvider);
    }
}
