/*
 * Produces PersonalMediaPresenter instances by resolving a PersonalMediaActivity and a
 * UserInteractor from the stored providers and passing them to the module's
 * providePersonalMediaPresenter. All three collaborators are final and set once through the
 * constructor or the static create method. get stores nothing between calls, so each call resolves
 * both providers again and calls the module again.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalMediaPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link PersonalMediaPresenter} instances.
 */

public final class PersonalMediaPresenterModule_ProvidePersonalMediaPresenterFactory
        implements Factory<PersonalMediaPresenter> {

    private final PersonalMediaPresenterModule module;
    private final Provider<PersonalMediaActivity> activityProvider;
    /**
     * The interactor is looked up fresh on every get call; whether the same instance comes back
     * each time depends on this provider.
     */
    private final Provider<UserInteractor> interactorProvider;

    public PersonalMediaPresenterModule_ProvidePersonalMediaPresenterFactory(
            PersonalMediaPresenterModule module,
            Provider<PersonalMediaActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PersonalMediaPresenter get() {
        PersonalMediaPresenter presenter =
                module.providePersonalMediaPresenter(activityProvider.get(), interactorProvider.get());
        // A null result from the module raises a NullPointerException, so get either returns a
        // presenter or throws.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<PersonalMediaPresenter> create(
            PersonalMediaPresenterModule module,
            Provider<PersonalMediaActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        // This only wraps the constructor and returns a new factory each time it is called.
        return
                new PersonalMediaPresenterModule_ProvidePersonalMediaPresenterFactory(
                        module, activityProvider, interactorProvider);
    }
}
