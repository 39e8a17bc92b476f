/*
 * Produces TopicInfoPresenter instances by resolving a TopicInfoActivity and a NewsInteractor from
 * the stored providers, then calling the module's provideTopicInfoPresenter with them. The three
 * collaborators are final and set once, either by the constructor or by the static create method.
 * get stores nothing between calls: every call resolves both providers and calls the module again.
 */
package com.zenmelia.zenmelia.pmodule.topic;

import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.presenter.topic.TopicInfoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link TopicInfoPresenter} instances.
 */

public final class TopicInfoPresenterModule_ProvideTopicInfoPresenterFactory
        implements Factory<TopicInfoPresenter> {

    private final TopicInfoPresenterModule module;
    private final Provider<TopicInfoActivity> activityProvider;
    private final Provider<NewsInteractor> interactorProvider;

    public TopicInfoPresenterModule_ProvideTopicInfoPresenterFactory(
            TopicInfoPresenterModule module,
            Provider<TopicInfoActivity> activityProvider,
            Provider<NewsInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public TopicInfoPresenter get() {
        TopicInfoPresenter presenter =
                module.provideTopicInfoPresenter(activityProvider.get(), interactorProvider.get());
        // A null presenter is rejected with a NullPointerException, so get either returns a
        // presenter or throws.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<TopicInfoPresenter> create(
            TopicInfoPresenterModule module,
            Provider<TopicInfoActivity> activityProvider,
            Provider<NewsInteractor> interactorProvider) {
        // This is a plain static alternative to the constructor with no checks of its own; each
        // call yields a new factory.
        return
                new TopicInfoPresenterModule_ProvideTopicInfoPresenterFactory(
                        module, activityProvider, interactorProvider);
    }
}
