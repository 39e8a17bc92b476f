/*
 * Supplies MyTrailPresenter instances by reading the activity and the UserInteractor from their
 * providers and passing them to MyTrailPresenterModule.provideMyTrailPresenter. A caller builds it
 * through create with the module and both providers, then calls get each time a presenter is
 * needed. The class keeps no result between calls, so each get runs the module method again.
 */
package com.zenmelia.zenmelia.pmodule.me.trail;

import com.zenmelia.zenmelia.activity.me.trail.MyTrailActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.trail.MyTrailPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTrailPresenterModule_ProvideMyTrailPresenterFactory
    implements Factory<MyTrailPresenter>
{
    private final MyTrailPresenterModule module;
    private final Provider<MyTrailActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public MyTrailPresenterModule_ProvideMyTrailPresenterFactory(
        MyTrailPresenterModule module,
        Provider<MyTrailActivity> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MyTrailPresenter get()
    {
        // Both providers are read on every call, so whether the activity or interactor is reused
        // depends on those providers and not on this factory.
        MyTrailPresenter provided =
            module.provideMyTrailPresenter(activityProvider.get(), interactorProvider.get());
        // A null from the module becomes a NullPointerException, so code that asks this factory
        // for a presenter never receives null.
        if(provided == null)
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MyTrailPresenter> create(
        MyTrailPresenterModule module,
        Provider<MyTrailActivity> activityProvider,
        Provider<UserInteractor> interactorProvider)
    {
        return new MyTrailPresenterModule_ProvideMyTrailPresenterFactory(module, activityProvider,
            interactorProvider);
    }
}
