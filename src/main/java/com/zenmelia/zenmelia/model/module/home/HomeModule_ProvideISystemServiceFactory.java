/*
 * Home-graph counterpart of the forum system-service factory: each get pulls Retrofit from its
 * provider and calls HomeModule.provideISystemService.
 */
package com.zenmelia.zenmelia.model.module.home;

import com.zenmelia.zenmelia.model.iservice.system.ISystemService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeModule_ProvideISystemServiceFactory implements Factory<ISystemService> {

    private final HomeModule module;
    private final Provider<Retrofit> retrofitProvider;

    public HomeModule_ProvideISystemServiceFactory(
            HomeModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ISystemService get() {
        // Resolving Retrofit on every call means the returned proxy is built from whatever that
        // provider yields at the time.
        ISystemService provided = module.provideISystemService(retrofitProvider.get());
        // Null is rejected with NullPointerException because the provider method is not marked
        // @Nullable.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ISystemService> create(
            HomeModule module,
            Provider<Retrofit> retrofitProvider) {
        return new HomeModule_ProvideISystemServiceFactory(module, retrofitProvider);
    }
}
