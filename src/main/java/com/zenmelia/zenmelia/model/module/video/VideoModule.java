/*
 * Describes how the video feature is assembled for Dagger. RetrofitWrapper supplies the Retrofit,
 * create turns it into the video, system and user service interfaces, and VideoInteractorImpl
 * receives those three services. No method is scoped, so each request reruns its provider method,
 * and every request for VideoInteractor builds a new VideoInteractorImpl.
 */
package com.zenmelia.zenmelia.model.module.video;

import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.iservice.video.IVideoService;
import com.zenmelia.zenmelia.model.serviceimpl.video.VideoInteractorImpl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class VideoModule {

    @Provides
    public Retrofit provideRetrofit() {
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public IVideoService provideIVideoService(Retrofit retrofit) {
        return retrofit.create(IVideoService.class);
    }

    @Provides
    public ISystemService provideISystemService(Retrofit retrofit) {
        return retrofit.create(ISystemService.class);
    }

    @Provides
    public IUserService provideIUserService(Retrofit retrofit) {
        return retrofit.create(IUserService.class);
    }

    @Provides
    public VideoInteractor provideVideoInteractor(IVideoService iVideoService,
                                                 ISystemService iSystemService,
                                                 IUserService iUserService) {
        // The arguments go in the order video, system, user, which differs from the user, news,
        // system order UserModule uses for its interactor.
        return new VideoInteractorImpl(iVideoService,iSystemService,iUserService);
    }

}
