/*
 * Supplies Reg2ActivityPresenter instances to the component. The factory keeps the module and two
 * providers. On each get it pulls the activity and the UserInteractor from those providers and
 * passes them to the module's provide method, which builds the presenter. The static create method
 * wires the three collaborators into a Factory.
 */
package com.zenmelia.zenmelia.pmodule.reg;

import com.zenmelia.zenmelia.activity.reg.Reg2Activity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.reg.Reg2ActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Reg2PresenterModule_ProvideReg2ActivityPresenterFactory
        implements Factory<Reg2ActivityPresenter> {
    private final Reg2PresenterModule module;
    private final Provider<Reg2Activity> activityProvider;
    private final Provider<UserInteractor> userInteractorProvider;

    public Reg2PresenterModule_ProvideReg2ActivityPresenterFactory(
            Reg2PresenterModule module,
            Provider<Reg2Activity> activityProvider,
            Provider<UserInteractor> userInteractorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.userInteractorProvider = userInteractorProvider;
    }

    @Override
    public Reg2ActivityPresenter get() {
        // Both providers are queried on every call, so whether the activity and interactor are
        // shared or fresh depends on how their own bindings are scoped.
        Reg2ActivityPresenter provided = module.provideReg2ActivityPresenter(
                activityProvider.get(), userInteractorProvider.get());
        // The provide method is not marked @Nullable, so a null result fails here with
        // NullPointerException instead of being injected into the activity.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Does the same as the constructor but returns the Factory interface type, so callers don't
     * depend on this concrete class.
     */
    public static Factory<Reg2ActivityPresenter> create(
            Reg2PresenterModule module,
            Provider<Reg2Activity> activityProvider,
            Provider<UserInteractor> userInteractorProvider) {
        return new Reg2PresenterModule_ProvideReg2ActivityPresenterFactory(
                module, activityProvider, userInteractorProvider);
    }
}
