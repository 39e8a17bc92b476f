/*
 * Produces MyBadgePresenter instances by taking a MyBadgeActivity and a UserInteractor from the
 * stored providers and calling the module's providePersonalBadgePresenter with them. The module
 * and both providers are final and set through the constructor or the static create. get keeps no
 * state between calls, so each call resolves both providers again and builds the result anew
 * through the module.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MyBadgeActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.MyBadgePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MyBadgePresenter} instances.
 */

public final class MyBadgePresenterModule_ProvidePersonalBadgePresenterFactory
        implements Factory<MyBadgePresenter> {

    private final MyBadgePresenterModule module;
    private final Provider<MyBadgeActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public MyBadgePresenterModule_ProvidePersonalBadgePresenterFactory(
            MyBadgePresenterModule module,
            Provider<MyBadgeActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MyBadgePresenter get() {
        MyBadgePresenter presenter =
                module.providePersonalBadgePresenter(activityProvider.get(), interactorProvider.get());
        // When the module returns null, get throws a NullPointerException, so it never returns
        // null.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<MyBadgePresenter> create(
            MyBadgePresenterModule module,
            Provider<MyBadgeActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        // This is a plain forwarding factory method with no validation; each call builds a new
        // instance.
        return
                new MyBadgePresenterModule_ProvidePersonalBadgePresenterFactory(
                        module, activityProvider, interactorProvider);
    }
}
