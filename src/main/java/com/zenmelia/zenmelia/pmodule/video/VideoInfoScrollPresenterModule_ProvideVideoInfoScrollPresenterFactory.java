/*
 * Exposes VideoInfoScrollPresenterModule.provideVideoInfoScrollPresenter as a Factory. Every get()
 * draws the activity and interactor from the two providers, passes them to the module method and
 * returns the presenter it creates. Because no result is kept, each call builds a new presenter.
 * The module and providers are set once at construction, via create() or the constructor.
 */
package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoInfoScrollPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VideoInfoScrollPresenterModule_ProvideVideoInfoScrollPresenterFactory implements Factory<VideoInfoScrollPresenter> {
  private final VideoInfoScrollPresenterModule module;

  private final Provider<VideoInfoScrollActivity> activityProvider;

  private final Provider<VideoInteractor> interactorProvider;

  public VideoInfoScrollPresenterModule_ProvideVideoInfoScrollPresenterFactory(
      VideoInfoScrollPresenterModule module,
      Provider<VideoInfoScrollActivity> activityProvider,
      Provider<VideoInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VideoInfoScrollPresenter get() {
    VideoInfoScrollPresenter provided =
        module.provideVideoInfoScrollPresenter(activityProvider.get(), interactorProvider.get());
    // provideVideoInfoScrollPresenter carries no @Nullable, so a null return is rejected here with
    // a NullPointerException rather than injected into the activity.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds the factory exactly as the constructor does, but returns it as Factory so callers rely
   * only on get().
   */
  public static Factory<VideoInfoScrollPresenter> create(
      VideoInfoScrollPresenterModule module,
      Provider<VideoInfoScrollActivity> activityProvider,
      Provider<VideoInteractor> interactorProvider) {
    return new VideoInfoScrollPresenterModule_ProvideVideoInfoScrollPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
