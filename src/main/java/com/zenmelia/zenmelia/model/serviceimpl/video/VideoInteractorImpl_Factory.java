/*
 * Dagger factory for VideoInteractorImpl that stores providers for the video, system and user
 * services. create only wraps the providers; get pulls one service from each and passes them to
 * the constructor in video, system, user order, building a new interactor every call.
 */
package com.zenmelia.zenmelia.model.serviceimpl.video;

import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.iservice.video.IVideoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoInteractorImpl_Factory implements Factory<VideoInteractorImpl> {
  private final Provider<IVideoService> iServiceProvider;

  private final Provider<ISystemService> iSystemServiceProvider;

  private final Provider<IUserService> iUserServiceProvider;

  public VideoInteractorImpl_Factory(
      Provider<IVideoService> iServiceProvider,
      Provider<ISystemService> iSystemServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    this.iServiceProvider = iServiceProvider;
    this.iSystemServiceProvider = iSystemServiceProvider;
    this.iUserServiceProvider = iUserServiceProvider;
  }

  @Override
  public VideoInteractorImpl get() {
    // Argument order must follow the VideoInteractorImpl constructor; swapping the system and user
    // providers would not compile, as their types differ.
    return new VideoInteractorImpl(
        iServiceProvider.get(), iSystemServiceProvider.get(), iUserServiceProvider.get());
  }

  public static Factory<VideoInteractorImpl> create(
      Provider<IVideoService> iServiceProvider,
      Provider<ISystemService> iSystemServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    return new VideoInteractorImpl_Factory(
        iServiceProvider, iSystemServiceProvider, iUserServiceProvider);
  }
}
