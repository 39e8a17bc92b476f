/*
 * Creates MyForumPresenter instances by resolving a MyForumActivity and a UserInteractor from the
 * stored providers, then passing both to the module's provideMyForumPresenter. The module and
 * providers are final and fixed when the factory is made through the constructor or create. get
 * caches nothing, so every call resolves both providers again and calls the module again.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MyForumActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.MyForumPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MyForumPresenter} instances.
 */

public final class MyForumPresenterModule_ProvideMyForumPresenterFactory
        implements Factory<MyForumPresenter> {

    private final MyForumPresenterModule module;
    private final Provider<MyForumActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public MyForumPresenterModule_ProvideMyForumPresenterFactory(
            MyForumPresenterModule module,
            Provider<MyForumActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public MyForumPresenter get() {
        MyForumPresenter presenter =
                module.provideMyForumPresenter(activityProvider.get(), interactorProvider.get());
        // A null from the module method is rejected with a NullPointerException, so get never
        // returns null.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<MyForumPresenter> create(
            MyForumPresenterModule module,
            Provider<MyForumActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        // This forwards the arguments to the constructor unchanged and returns a new factory per
        // call.
        return
                new MyForumPresenterModule_ProvideMyForumPresenterFactory(
                        module, activityProvider, interactorProvider);
    }
}
