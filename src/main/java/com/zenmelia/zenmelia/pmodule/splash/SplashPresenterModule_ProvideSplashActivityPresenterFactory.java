/*
 * Supplies SplashActivityPresenter instances by taking a SplashActivity and a UserInteractor from
 * the two stored providers and passing them to the module's provideSplashActivityPresenter. The
 * module and both providers are fixed at construction, whether through the constructor or the
 * static create method. get keeps no cached result, so each call asks both providers again and
 * asks the module for a presenter again.
 */
package com.zenmelia.zenmelia.pmodule.splash;

import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.splash.SplashActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link SplashActivityPresenter} instances.
 */

public final class SplashPresenterModule_ProvideSplashActivityPresenterFactory
        implements Factory<SplashActivityPresenter> {

    private final SplashPresenterModule module;
    private final Provider<SplashActivity> activityProvider;
    private final Provider<UserInteractor> serviceProvider;

    public SplashPresenterModule_ProvideSplashActivityPresenterFactory(
            SplashPresenterModule module,
            Provider<SplashActivity> activityProvider,
            Provider<UserInteractor> serviceProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SplashActivityPresenter get() {
        SplashActivityPresenter presenter =
                module.provideSplashActivityPresenter(activityProvider.get(), serviceProvider.get());
        // A null from the module method becomes a NullPointerException here, so callers of get
        // never receive null.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<SplashActivityPresenter> create(
            SplashPresenterModule module,
            Provider<SplashActivity> activityProvider,
            Provider<UserInteractor> serviceProvider) {
        // This only forwards its arguments to the constructor and returns a new factory on each
        // call.
        return
                new SplashPresenterModule_ProvideSplashActivityPresenterFactory(module, activityProvider, serviceProvider);
    }
}
