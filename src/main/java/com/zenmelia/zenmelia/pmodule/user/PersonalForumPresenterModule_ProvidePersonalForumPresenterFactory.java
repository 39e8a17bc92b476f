/*
 * Supplies PersonalForumPresenter instances by asking the stored providers for a
 * PersonalForumActivity and a UserInteractor and handing them to the module's
 * providePersonalForumPresenter. The module and both providers are final and are fixed when the
 * factory is created with the constructor or create. get holds no cached presenter, so each call
 * resolves both providers again and asks the module for a presenter again.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.PersonalForumActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalForumPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link PersonalForumPresenter} instances.
 */

public final class PersonalForumPresenterModule_ProvidePersonalForumPresenterFactory
        implements Factory<PersonalForumPresenter> {

    private final PersonalForumPresenterModule module;
    private final Provider<PersonalForumActivity> activityProvider;
    /**
     * This is asked for an interactor on every get call; any sharing of that interactor depends on
     * what this provider returns.
     */
    private final Provider<UserInteractor> interactorProvider;

    public PersonalForumPresenterModule_ProvidePersonalForumPresenterFactory(
            PersonalForumPresenterModule module,
            Provider<PersonalForumActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PersonalForumPresenter get() {
        PersonalForumPresenter presenter =
                module.providePersonalForumPresenter(activityProvider.get(), interactorProvider.get());
        // If the module hands back null, get throws a NullPointerException instead of returning
        // it.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<PersonalForumPresenter> create(
            PersonalForumPresenterModule module,
            Provider<PersonalForumActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        // This performs no checks beyond the constructor and returns a new factory on each call.
        return
                new PersonalForumPresenterModule_ProvidePersonalForumPresenterFactory(
                        module, activityProvider, interactorProvider);
    }
}
