/*
 * Dagger module for the home data layer: it takes Retrofit from RetrofitWrapper, turns it into
 * four service proxies (home, news, user, system), and hands all four to HomeInteractorImpl in
 * that order.
 */
package com.zenmelia.zenmelia.model.module.home;

import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.iservice.home.IHomeService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.serviceimpl.home.HomeInteractorImpl;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class HomeModule {

    /**
     * Unscoped, so every dependent provider method triggers a separate call to
     * RetrofitWrapper.getRetrofit.
     */
    @Provides
    public Retrofit provideRetrofit() {
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public IHomeService provideIHomeService(Retrofit retrofit) {
        return retrofit.create(IHomeService.class);
    }

    @Provides
    public INewsService provideINewsService(Retrofit retrofit) {
        return retrofit.create(INewsService.class);
    }

    @Provides
    public IUserService provideIUserService(Retrofit retrofit) {
        return retrofit.create(IUserService.class);
    }

    @Provides
    public ISystemService provideISystemService(Retrofit retrofit) {
        return retrofit.create(ISystemService.class);
    }

    /**
     * Argument order matters: HomeInteractorImpl receives the home, news, user, then system
     * service, matching this method's parameters.
     */
    @Provides
    public HomeInteractor provideHomeInteractor(IHomeService iHomeService, INewsService iNewsService, IUserService iUserService, ISystemService iSystemService) {
        return new HomeInteractorImpl(iHomeService, iNewsService, iUserService, iSystemService);
    }
}
