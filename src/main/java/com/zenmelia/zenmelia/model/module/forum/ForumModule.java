/*
 * Dagger module that wires the forum data layer: it obtains Retrofit from RetrofitWrapper, creates
 * the forum and system service proxies from it, and passes both into ForumInteractorImpl.
 */
package com.zenmelia.zenmelia.model.module.forum;

import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.serviceimpl.forum.ForumInteractorImpl;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ForumModule {

    /**
     * No scope is declared, so Dagger calls this again on every request for a Retrofit in this
     * graph.
     */
    @Provides
    public Retrofit provideRetrofit() {
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public IForumService provideIForumService(Retrofit retrofit) {
        return retrofit.create(IForumService.class);
    }

    @Provides
    public ISystemService provideISystemService(Retrofit retrofit) {
        return retrofit.create(ISystemService.class);
    }

    @Provides
    public ForumInteractor provideForumInteractor(IForumService iService, ISystemService iSystemService) {
        return new ForumInteractorImpl(iService, iSystemService);
    }
}
