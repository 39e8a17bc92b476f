/*
 * Dagger Factory for VideoPublishPresenter that holds the module plus providers for the
 * TCVideoPublishActivity and the VideoInteractor. On each get it pulls one value from each
 * provider and passes them to provideVideoPublishPresenter. The module and providers are fixed at
 * construction, and the static create method only wraps the constructor.
 */
package com.zenmelia.zenmelia.pmodule.video.publish;

import com.zenmelia.zenmelia.activity.video.publish.TCVideoPublishActivity;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.VideoPublishPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPublishPresenterModule_ProvideVideoPublishPresenterFactory
  implements Factory<VideoPublishPresenter>
{
  private final Provider<TCVideoPublishActivity> activityProvider;
  private final VideoPublishPresenterModule module;
  private final Provider<VideoInteractor> videoPublishInteractorProvider;

  public VideoPublishPresenterModule_ProvideVideoPublishPresenterFactory(VideoPublishPresenterModule module, Provider<TCVideoPublishActivity> activityProvider, Provider<VideoInteractor> interactorProvider)
  {
    this.module = module;
    this.activityProvider = activityProvider;
    this.videoPublishInteractorProvider = interactorProvider;
  }

  public static Factory<VideoPublishPresenter> create(VideoPublishPresenterModule module, Provider<TCVideoPublishActivity> activityProvider, Provider<VideoInteractor> interactorProvider)
  {
    return new VideoPublishPresenterModule_ProvideVideoPublishPresenterFactory(module, activityProvider, interactorProvider);
  }

  @Override
  public VideoPublishPresenter get()
  {
    // No instance is kept here, so each get calls the module method again and builds a new
    // presenter from whatever the two providers return at that moment.
    VideoPublishPresenter videoPublishPresenter = module.provideVideoPublishPresenter(activityProvider.get(), videoPublishInteractorProvider.get());
    // A null from the module becomes a NullPointerException rather than reaching the caller.
    if (videoPublishPresenter == null)
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return videoPublishPresenter;
  }
}
