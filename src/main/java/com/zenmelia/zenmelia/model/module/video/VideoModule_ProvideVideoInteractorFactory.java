/*
 * Holds the module plus one provider for each of the video, system and user services, and calls
 * provideVideoInteractor with a value from each when get runs. Storing providers defers building
 * the services until an interactor is actually requested.
 */
package com.zenmelia.zenmelia.model.module.video;

import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.iservice.video.IVideoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VideoInteractor from VideoModule.provideVideoInteractor.
 */
public final class VideoModule_ProvideVideoInteractorFactory implements Factory<VideoInteractor> {
  private final VideoModule module;
  /**
   * The fields, the constructor and create keep provideVideoInteractor's parameter order of video,
   * system and user. Each provider is typed, so a swapped order fails to compile.
   */
  private final Provider<IVideoService> iVideoServiceProvider;
  private final Provider<ISystemService> iSystemServiceProvider;
  private final Provider<IUserService> iUserServiceProvider;

  public VideoModule_ProvideVideoInteractorFactory(
      VideoModule module,
      Provider<IVideoService> iVideoServiceProvider,
      Provider<ISystemService> iSystemServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    this.module = module;
    this.iVideoServiceProvider = iVideoServiceProvider;
    this.iSystemServiceProvider = iSystemServiceProvider;
    this.iUserServiceProvider = iUserServiceProvider;
  }

  @Override
  public VideoInteractor get() {
    // Arguments are evaluated left to right, so the video service is fetched first, then system,
    // then user. A null interactor makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideVideoInteractor(
            iVideoServiceProvider.get(),
            iSystemServiceProvider.get(),
            iUserServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoInteractor> create(
      VideoModule module,
      Provider<IVideoService> iVideoServiceProvider,
      Provider<ISystemService> iSystemServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    return new VideoModule_ProvideVideoInteractorFactory(
        module, iVideoServiceProvider, iSystemServiceProvider, iUserServiceProvider);
  }
}
