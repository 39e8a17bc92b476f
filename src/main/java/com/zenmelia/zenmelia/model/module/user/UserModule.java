/*
 * Declares how the user feature's objects are built for Dagger. RetrofitWrapper supplies a
 * Retrofit, each of the three service interfaces is made from it with create, and the three
 * services are passed together to UserInteractorImpl. None of the methods carries a scope, so each
 * request for a type runs its method again.
 */
package com.zenmelia.zenmelia.model.module.user;

import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.serviceimpl.user.UserInteractorImpl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class UserModule {

    @Provides
    public Retrofit provideRetrofit() {
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public IUserService provideIUserService(Retrofit retrofit) {
        // Retrofit.create returns an object implementing the interface, whose annotated methods
        // become HTTP requests made through that Retrofit.
        return retrofit.create(IUserService.class);
    }

    @Provides
    public INewsService provideINewsService(Retrofit retrofit) {
        return retrofit.create(INewsService.class);
    }

    @Provides
    public ISystemService provideISystemService(Retrofit retrofit) {
        return retrofit.create(ISystemService.class);
    }

    @Provides
    public UserInteractor provideUserInteractor(IUserService iUserService,
                                                INewsService iNewsService,
                                                ISystemService iSystemService) {
        return new UserInteractorImpl(iUserService, iNewsService, iSystemService);
    }
}
