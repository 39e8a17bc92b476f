/*
 * Supplies a NewsInteractor built on two HTTP service clients. Both clients come from the Retrofit
 * instance returned by RetrofitWrapper.getRetrofit(). Dependencies flow from Retrofit to the
 * INewsService and IUserService clients and then into a NewsInteractorImpl.
 */
package com.zenmelia.zenmelia.model.module.news;

import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.serviceimpl.news.NewsInteractorImpl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class NewsModule {

    public NewsModule(){
    }

    @Provides
    public Retrofit provideRetrofit(){
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public INewsService provideINewsService(Retrofit retrofit){
        return retrofit.create(INewsService.class);
    }

    @Provides
    public IUserService provideIUserService(Retrofit retrofit){
        return retrofit.create(IUserService.class);
    }

    @Provides
    public NewsInteractor provideNewsInteractor(INewsService iNewsService, IUserService iUserService){
        return new NewsInteractorImpl(iNewsService,iUserService);
    }

}
