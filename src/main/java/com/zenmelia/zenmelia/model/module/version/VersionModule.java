/*
 * Sets out the version-check wiring for Dagger. A Retrofit from RetrofitWrapper becomes an
 * IVersionService through create, and that service is the only argument VersionInteractorImpl
 * receives.
 */
package com.zenmelia.zenmelia.model.module.version;

import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.interactor.version.VersionInteractor;
import com.zenmelia.zenmelia.model.iservice.version.IVersionService;
import com.zenmelia.zenmelia.model.serviceimpl.version.VersionInteractorImpl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class VersionModule {

    /**
     * The fully qualified retrofit2.Retrofit here is the same type as the imported Retrofit used
     * below.
     */
    @Provides
    public retrofit2.Retrofit provideRetrofit() {
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public IVersionService provideIVersionService(Retrofit retrofit) {
        return retrofit.create(IVersionService.class);
    }

    @Provides
    public VersionInteractor provideVersionInteractor(IVersionService iVersionService) {
        return new VersionInteractorImpl(iVersionService);
    }
}
