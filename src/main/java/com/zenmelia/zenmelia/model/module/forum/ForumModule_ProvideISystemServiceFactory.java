/*
 * Supplies ISystemService to Dagger for the forum graph by fetching Retrofit from its provider and
 * calling ForumModule.provideISystemService on every get.
 */
package com.zenmelia.zenmelia.model.module.forum;

import com.zenmelia.zenmelia.model.iservice.system.ISystemService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForumModule_ProvideISystemServiceFactory implements Factory<ISystemService> {

    private final ForumModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ForumModule_ProvideISystemServiceFactory(
            ForumModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ISystemService get() {
        ISystemService provided = module.provideISystemService(retrofitProvider.get());
        // A null from the module would break the non-@Nullable contract, so it fails fast here
        // with a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Builds the factory without resolving anything; the Retrofit provider is first consulted only
     * when get runs.
     */
    public static Factory<ISystemService> create(
            ForumModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ForumModule_ProvideISystemServiceFactory(module, retrofitProvider);
    }
}
