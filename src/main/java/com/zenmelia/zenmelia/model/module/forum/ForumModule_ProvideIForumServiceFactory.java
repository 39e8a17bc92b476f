/*
 * Lets Dagger obtain an IForumService by pulling a Retrofit from its provider and passing it to
 * ForumModule.provideIForumService each time get is called.
 */
package com.zenmelia.zenmelia.model.module.forum;

import com.zenmelia.zenmelia.model.iservice.forum.IForumService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForumModule_ProvideIForumServiceFactory implements Factory<IForumService> {

    private final ForumModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ForumModule_ProvideIForumServiceFactory(
            ForumModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IForumService get() {
        IForumService provided = module.provideIForumService(retrofitProvider.get());
        // Guards the non-null contract of the provider method: a null service stops injection with
        // a NullPointerException rather than reaching the interactor.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Only stores its arguments; nothing is resolved until get runs.
     */
    public static Factory<IForumService> create(
            ForumModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ForumModule_ProvideIForumServiceFactory(module, retrofitProvider);
    }
}
