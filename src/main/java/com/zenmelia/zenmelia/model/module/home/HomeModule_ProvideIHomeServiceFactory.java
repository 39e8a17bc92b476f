/*
 * Produces IHomeService for Dagger by fetching Retrofit from its provider and passing it to
 * HomeModule.provideIHomeService on every get call.
 */
package com.zenmelia.zenmelia.model.module.home;

import com.zenmelia.zenmelia.model.iservice.home.IHomeService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeModule_ProvideIHomeServiceFactory implements Factory<IHomeService> {

    private final HomeModule module;
    private final Provider<Retrofit> retrofitProvider;

    public HomeModule_ProvideIHomeServiceFactory(
            HomeModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IHomeService get() {
        // Nothing is cached, so each call may yield a distinct service proxy.
        IHomeService provided = module.provideIHomeService(retrofitProvider.get());
        // A null from the module is reported as a NullPointerException instead of being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IHomeService> create(
            HomeModule module,
            Provider<Retrofit> retrofitProvider) {
        return new HomeModule_ProvideIHomeServiceFactory(module, retrofitProvider);
    }
}
