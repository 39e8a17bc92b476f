/*
 * Feeds HomeModule.provideHomeInteractor from four Providers, one per service, and exposes the
 * result through Dagger's Factory interface. Each get asks every provider again, builds a new
 * interactor, and refuses a null result.
 */
package com.zenmelia.zenmelia.model.module.home;

import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.iservice.home.IHomeService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeInteractorFactory implements Factory<HomeInteractor> {

    /**
     * Module instance whose provider method does the construction; this factory adds only
     * dependency lookup and the null check.
     */
    private final HomeModule module;
    private final Provider<IHomeService> iHomeServiceProvider;
    private final Provider<INewsService> iNewsServiceProvider;
    private final Provider<IUserService> iUserServiceProvider;
    private final Provider<ISystemService> iSystemServiceProvider;

    public HomeModule_ProvideHomeInteractorFactory(
            HomeModule module,
            Provider<IHomeService> iHomeServiceProvider,
            Provider<INewsService> iNewsServiceProvider,
            Provider<IUserService> iUserServiceProvider,
            Provider<ISystemService> iSystemServiceProvider) {
        this.module = module;
        this.iHomeServiceProvider = iHomeServiceProvider;
        this.iNewsServiceProvider = iNewsServiceProvider;
        this.iUserServiceProvider = iUserServiceProvider;
        this.iSystemServiceProvider = iSystemServiceProvider;
    }

    @Override
    public HomeInteractor get() {
        // Java evaluates these arguments left to right (home, news, user, system) before the
        // module runs, so an exception while creating an earlier service means the later providers
        // are never asked.
        HomeInteractor provided = module.provideHomeInteractor(iHomeServiceProvider.get(), iNewsServiceProvider.get(), iUserServiceProvider.get(), iSystemServiceProvider.get());
        // Turns a null interactor into an immediate NullPointerException naming the broken
        // non-@Nullable contract.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static builder; arguments must be passed in the same home, news, user, system order the
     * constructor expects.
     */
    public static Factory<HomeInteractor> create(
            HomeModule module,
            Provider<IHomeService> iHomeServiceProvider,
            Provider<INewsService> iNewsServiceProvider,
            Provider<IUserService> iUserServiceProvider,
            Provider<ISystemService> iSystemServiceProvider) {
        return new HomeModule_ProvideHomeInteractorFactory(module, iHomeServiceProvider, iNewsServiceProvider, iUserServiceProvider, iSystemServiceProvider);
    }
}
