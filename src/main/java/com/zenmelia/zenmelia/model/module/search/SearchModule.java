/*
 * Supplies a SearchInteractor backed by a search client and a user client. Both clients are made
 * from the Retrofit instance returned by RetrofitWrapper.getRetrofit(). Dependencies pass from
 * Retrofit to ISearchService and IUserService, then into SearchInteractorImpl.
 */
package com.zenmelia.zenmelia.model.module.search;

import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.interactor.search.SearchInteractor;
import com.zenmelia.zenmelia.model.iservice.search.ISearchService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.serviceimpl.search.SearchInteractorImpl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class SearchModule {

    public SearchModule(){
    }

    @Provides
    public Retrofit provideRetrofit(){
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public ISearchService provideISearchService(Retrofit retrofit){
        // Each call builds a new ISearchService proxy from the supplied Retrofit; caching, if any,
        // is up to the caller.
        return retrofit.create(ISearchService.class);
    }

    @Provides
    public IUserService provideIUserService(Retrofit retrofit){
        return retrofit.create(IUserService.class);
    }

    @Provides
    public SearchInteractor provideSearchInteractor(ISearchService iSearchService, IUserService iUserService){
        // SearchInteractorImpl expects the search client first and the user client second.
        return new SearchInteractorImpl(iSearchService,iUserService);
    }

}
