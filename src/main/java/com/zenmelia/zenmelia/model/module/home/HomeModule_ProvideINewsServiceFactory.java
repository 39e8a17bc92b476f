/*
 * Wraps HomeModule.provideINewsService as a Dagger Factory, drawing the Retrofit argument from a
 * Provider each time get runs.
 */
package com.zenmelia.zenmelia.model.module.home;

import com.zenmelia.zenmelia.model.iservice.news.INewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeModule_ProvideINewsServiceFactory implements Factory<INewsService> {

    private final HomeModule module;
    private final Provider<Retrofit> retrofitProvider;

    public HomeModule_ProvideINewsServiceFactory(
            HomeModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public INewsService get() {
        // The Retrofit provider is consulted per call, so this factory keeps no service instance
        // of its own.
        INewsService provided = module.provideINewsService(retrofitProvider.get());
        // Enforces the non-null rule of the @Provides method by throwing NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<INewsService> create(
            HomeModule module,
            Provider<Retrofit> retrofitProvider) {
        return new HomeModule_ProvideINewsServiceFactory(module, retrofitProvider);
    }
}
