/*
 * Dagger Factory for MusicPresenter that holds the module plus providers for the activity and the
 * VideoInteractor. On each get it pulls one value from each provider and passes them to
 * provideMusicPresenter. The module and providers are fixed at construction, and the static create
 * method only wraps the constructor.
 */
package com.zenmelia.zenmelia.pmodule.video.music;

import com.zenmelia.zenmelia.activity.video.music.MusicActivity;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.music.MusicPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicPresenterModule_ProvideMusicPresenterFactory
  implements Factory<MusicPresenter>
{
  private final Provider<MusicActivity> activityProvider;
  private final MusicPresenterModule module;
  private final Provider<VideoInteractor> musicInteractorProvider;

  public MusicPresenterModule_ProvideMusicPresenterFactory(MusicPresenterModule module, Provider<MusicActivity> activityProvider, Provider<VideoInteractor> interactorProvider)
  {
    this.module = module;
    this.activityProvider = activityProvider;
    this.musicInteractorProvider = interactorProvider;
  }

  public static Factory<MusicPresenter> create(MusicPresenterModule module, Provider<MusicActivity> activityProvider, Provider<VideoInteractor> interactorProvider)
  {
    return new MusicPresenterModule_ProvideMusicPresenterFactory(module, activityProvider, interactorProvider);
  }

  @Override
  public MusicPresenter get()
  {
    // No instance is kept here, so each get calls the module method again and builds a new
    // presenter from whatever the providers return.
    MusicPresenter musicPresenter = module.provideMusicPresenter(activityProvider.get(), musicInteractorProvider.get());
    // A null from the module becomes a NullPointerException rather than reaching the caller.
    if (musicPresenter == null)
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return musicPresenter;
  }
}
