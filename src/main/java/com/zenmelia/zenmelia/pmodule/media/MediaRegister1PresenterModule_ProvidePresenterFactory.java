/*
 * Builds MediaRegister1Presenter objects on request by taking the activity and the UserInteractor
 * from their providers and passing them to MediaRegister1PresenterModule.providePresenter.
 * Instances come from create or the constructor, both of which take the module and the two
 * providers. Each call to get runs the module method again, because the factory stores no
 * presenter of its own.
 */
package com.zenmelia.zenmelia.pmodule.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister1;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister1Presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRegister1PresenterModule_ProvidePresenterFactory
    implements Factory<MediaRegister1Presenter>
{
    private final MediaRegister1PresenterModule module;
    private final Provider<ActivityMediaRegister1> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public MediaRegister1PresenterModule_ProvidePresenterFactory(
        MediaRegister1PresenterModule module,
        Provider<ActivityMediaRegister1> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MediaRegister1Presenter get()
    {
        // The activity and interactor are fetched anew on every call, so any sharing of instances
        // depends on the providers passed in.
        MediaRegister1Presenter provided =
            module.providePresenter(activityProvider.get(), interactorProvider.get());
        // A null from the module becomes a NullPointerException, so code that asks this factory
        // for a presenter never receives null.
        if(provided == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MediaRegister1Presenter> create(
        MediaRegister1PresenterModule module,
        Provider<ActivityMediaRegister1> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        return new MediaRegister1PresenterModule_ProvidePresenterFactory(module, activityProvider,
            interactorProvider);
    }
}
