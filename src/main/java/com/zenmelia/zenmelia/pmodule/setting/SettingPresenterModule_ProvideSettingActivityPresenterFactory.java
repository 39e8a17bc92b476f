/*
 * Supplies SettingActivityPresenter to the component. It keeps the module, an activity provider
 * and a UserInteractor provider. On each get it asks both providers for their values and passes
 * them to provideSettingActivityPresenter, whose result it returns after a null check. The static
 * create method assembles the factory from the same three parts.
 */
package com.zenmelia.zenmelia.pmodule.setting;

import com.zenmelia.zenmelia.activity.setting.SettingActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.setting.SettingActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenterModule_ProvideSettingActivityPresenterFactory
        implements Factory<SettingActivityPresenter> {
    private final SettingPresenterModule module;
    private final Provider<SettingActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public SettingPresenterModule_ProvideSettingActivityPresenterFactory(
            SettingPresenterModule module,
            Provider<SettingActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public SettingActivityPresenter get() {
        // Provider lookups happen per call, in argument order: activity first, then interactor.
        SettingActivityPresenter provided =
                module.provideSettingActivityPresenter(activityProvider.get(), interactorProvider.get());
        // A null presenter from the non-@Nullable provide method stops injection here with a
        // NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Returns the new factory through its Factory interface. This is the form the component uses
     * to obtain presenters lazily.
     */
    public static Factory<SettingActivityPresenter> create(
            SettingPresenterModule module,
            Provider<SettingActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        return new SettingPresenterModule_ProvideSettingActivityPresenterFactory(
                module, activityProvider, interactorProvider);
    }
}
