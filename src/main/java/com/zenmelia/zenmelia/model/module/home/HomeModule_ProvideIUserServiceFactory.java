/*
 * Supplies IUserService to Dagger by calling HomeModule.provideIUserService with a Retrofit
 * fetched from its provider on each get.
 */
package com.zenmelia.zenmelia.model.module.home;

import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeModule_ProvideIUserServiceFactory implements Factory<IUserService> {

    private final HomeModule module;
    private final Provider<Retrofit> retrofitProvider;

    public HomeModule_ProvideIUserServiceFactory(
            HomeModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IUserService get() {
        // No instance is stored here; every injection runs the module method again.
        IUserService provided = module.provideIUserService(retrofitProvider.get());
        // Any null result fails with NullPointerException instead of leaving an injected field
        // empty.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Only stores the module and provider; no work is done until get.
     */
    public static Factory<IUserService> create(
            HomeModule module,
            Provider<Retrofit> retrofitProvider) {
        return new HomeModule_ProvideIUserServiceFactory(module, retrofitProvider);
    }
}
