/*
 * Creates UpdateInfoPresenter instances by pulling an UpdateInfoActivity and a UserInteractor from
 * the stored providers and handing them to the module's provideUpdateInfoPresenter. The module and
 * providers are final and fixed when the factory is built with the constructor or with create.
 * Because get caches nothing, each call resolves both providers again and asks the module for a
 * presenter again.
 */
package com.zenmelia.zenmelia.pmodule.updateinfo;

import com.zenmelia.zenmelia.activity.updateinfo.UpdateInfoActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.updateinfo.UpdateInfoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link UpdateInfoPresenter} instances.
 */

public final class UpdateInfoPresenterModule_ProvideUpdateInfoPresenterFactory
        implements Factory<UpdateInfoPresenter> {

    private final UpdateInfoPresenterModule module;
    private final Provider<UpdateInfoActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public UpdateInfoPresenterModule_ProvideUpdateInfoPresenterFactory(
            UpdateInfoPresenterModule module,
            Provider<UpdateInfoActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public UpdateInfoPresenter get() {
        UpdateInfoPresenter presenter =
                module.provideUpdateInfoPresenter(activityProvider.get(), interactorProvider.get());
        // If the module method returns null, get throws a NullPointerException rather than passing
        // null on.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<UpdateInfoPresenter> create(
            UpdateInfoPresenterModule module,
            Provider<UpdateInfoActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        // This forwards its three arguments unchanged and returns a new factory each time it is
        // called.
        return
                new UpdateInfoPresenterModule_ProvideUpdateInfoPresenterFactory(
                        module, activityProvider, interactorProvider);
    }
}
