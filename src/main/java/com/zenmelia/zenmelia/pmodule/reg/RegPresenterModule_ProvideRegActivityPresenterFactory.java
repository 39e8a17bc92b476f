/*
 * Builds RegActivityPresenter objects for the component. Each get resolves a RegActivity and a
 * UserInteractor through the stored providers, then delegates construction to RegPresenterModule.
 * The module instance given at creation is reused for every call.
 */
package com.zenmelia.zenmelia.pmodule.reg;

import com.zenmelia.zenmelia.activity.reg.RegActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.reg.RegActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegPresenterModule_ProvideRegActivityPresenterFactory
        implements Factory<RegActivityPresenter> {
    private final RegPresenterModule module;
    private final Provider<RegActivity> activityProvider;
    private final Provider<UserInteractor> userInteractorProvider;

    public RegPresenterModule_ProvideRegActivityPresenterFactory(
            RegPresenterModule module,
            Provider<RegActivity> activityProvider,
            Provider<UserInteractor> userInteractorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.userInteractorProvider = userInteractorProvider;
    }

    @Override
    public RegActivityPresenter get() {
        // The activity provider is resolved before the interactor provider, matching the argument
        // order of provideRegActivityPresenter.
        RegActivityPresenter provided =
                module.provideRegActivityPresenter(activityProvider.get(), userInteractorProvider.get());
        // Guards the non-null contract of the binding: a null from the module raises
        // NullPointerException here rather than reaching the injected field.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point that returns the factory through its Factory interface, with the same
     * arguments as the constructor.
     */
    public static Factory<RegActivityPresenter> create(
            RegPresenterModule module,
            Provider<RegActivity> activityProvider,
            Provider<UserInteractor> userInteractorProvider) {
        return new RegPresenterModule_ProvideRegActivityPresenterFactory(
                module, activityProvider, userInteractorProvider);
    }
}
