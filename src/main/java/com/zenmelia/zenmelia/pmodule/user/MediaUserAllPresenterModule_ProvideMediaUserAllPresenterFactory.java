/*
 * Supplies MediaUserAllPresenter instances for the media profile screen. It keeps the module and
 * two providers, one for the MediaUserAllActivity and one for the NewsInteractor, and all three
 * are final and set once through the constructor or create. The factory holds no presenter of its
 * own, so nothing is shared between calls to get apart from whatever the providers themselves
 * return.
 */
package com.zenmelia.zenmelia.pmodule.user;

import com.zenmelia.zenmelia.activity.user.MediaUserAllActivity;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.user.MediaUserAllPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MediaUserAllPresenter} instances.
 */

public final class MediaUserAllPresenterModule_ProvideMediaUserAllPresenterFactory
        implements Factory<MediaUserAllPresenter> {

    /**
     * This module is the only source of presenters for this factory; get calls its
     * provideMediaUserAllPresenter on every call.
     */
    private final MediaUserAllPresenterModule module;
    private final Provider<MediaUserAllActivity> activityProvider;
    private final Provider<NewsInteractor> interactorProvider;

    public MediaUserAllPresenterModule_ProvideMediaUserAllPresenterFactory(
            MediaUserAllPresenterModule module,
            Provider<MediaUserAllActivity> activityProvider,
            Provider<NewsInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Gets the activity and news interactor from their providers, then calls the module method,
     * which returns a MediaUserAllPresenter.
     */
    @Override
    public MediaUserAllPresenter get() {
        MediaUserAllPresenter presenter =
                module.provideMediaUserAllPresenter(activityProvider.get(), interactorProvider.get());
        // A null result fails fast with a NullPointerException, so callers of get never see null.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<MediaUserAllPresenter> create(
            MediaUserAllPresenterModule module,
            Provider<MediaUserAllActivity> activityProvider,
            Provider<NewsInteractor> interactorProvider) {
        // This adds no checks to the constructor and creates a new factory on each call.
        return
                new MediaUserAllPresenterModule_ProvideMediaUserAllPresenterFactory(
                        module, activityProvider, interactorProvider);
    }
}
