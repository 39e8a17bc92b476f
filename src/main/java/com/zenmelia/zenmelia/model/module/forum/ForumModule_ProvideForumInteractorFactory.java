/*
 * Adapts ForumModule.provideForumInteractor to Dagger's Factory interface: it holds the module
 * plus one Provider per argument and, on each get, resolves both services and asks the module for
 * a new interactor.
 */
package com.zenmelia.zenmelia.model.module.forum;

import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumModule_ProvideForumInteractorFactory implements Factory<ForumInteractor> {

    private final ForumModule module;
    private final Provider<IForumService> iServiceProvider;
    private final Provider<ISystemService> iSystemServiceProvider;

    public ForumModule_ProvideForumInteractorFactory(
            ForumModule module,
            Provider<IForumService> iServiceProvider,
            Provider<ISystemService> iSystemServiceProvider) {
        this.module = module;
        this.iServiceProvider = iServiceProvider;
        this.iSystemServiceProvider = iSystemServiceProvider;
    }

    @Override
    public ForumInteractor get() {
        // Both providers are queried on every call, so each interactor may receive fresh service
        // proxies; the forum service is resolved before the system service.
        ForumInteractor provided = module.provideForumInteractor(iServiceProvider.get(), iSystemServiceProvider.get());
        // A null from the module is rejected here instead of being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ForumInteractor> create(
            ForumModule module,
            Provider<IForumService> iServiceProvider,
            Provider<ISystemService> iSystemServiceProvider) {
        return new ForumModule_ProvideForumInteractorFactory(module, iServiceProvider, iSystemServiceProvider);
    }
}
