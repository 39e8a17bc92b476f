/*
 * Dagger Factory for VideoMusicPresenter that holds the module plus providers for the
 * VideoMusicActivity and the VideoInteractor. On each get it pulls one value from each provider
 * and passes them to provideVideoMusicPresenter. The module and providers are fixed at
 * construction, and the static create method only wraps the constructor.
 */
package com.zenmelia.zenmelia.pmodule.video.music;

import com.zenmelia.zenmelia.activity.video.music.VideoMusicActivity;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.music.VideoMusicPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoMusicPresenterModule_ProvideVideoMusicPresenterFactory
  implements Factory<VideoMusicPresenter>
{
  private final Provider<VideoMusicActivity> activityProvider;
  private final VideoMusicPresenterModule module;
  private final Provider<VideoInteractor> videoMusicInteractorProvider;

  public VideoMusicPresenterModule_ProvideVideoMusicPresenterFactory(VideoMusicPresenterModule module, Provider<VideoMusicActivity> activityProvider, Provider<VideoInteractor> interactorProvider)
  {
    this.module = module;
    this.activityProvider = activityProvider;
    this.videoMusicInteractorProvider = interactorProvider;
  }

  public static Factory<VideoMusicPresenter> create(VideoMusicPresenterModule module, Provider<VideoMusicActivity> activityProvider, Provider<VideoInteractor> interactorProvider)
  {
    return new VideoMusicPresenterModule_ProvideVideoMusicPresenterFactory(module, activityProvider, interactorProvider);
  }

  @Override
  public VideoMusicPresenter get()
  {
    // No instance is kept here, so each get calls the module method again and builds a new
    // presenter from whatever the two providers return at that moment.
    VideoMusicPresenter videoMusicPresenter = module.provideVideoMusicPresenter(activityProvider.get(), videoMusicInteractorProvider.get());
    // A null from the module becomes a NullPointerException rather than reaching the caller.
    if (videoMusicPresenter == null)
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return videoMusicPresenter;
  }
}
