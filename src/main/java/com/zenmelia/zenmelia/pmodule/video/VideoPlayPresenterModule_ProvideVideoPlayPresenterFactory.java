/*
 * Wraps VideoPlayPresenterModule.provideVideoPlayPresenter in a Factory. Each get() fetches the
 * activity and interactor from their providers, calls the module method with them and returns the
 * presenter. No value is stored, so two calls give two presenters.
 */
package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoPlayPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VideoPlayPresenterModule_ProvideVideoPlayPresenterFactory implements Factory<VideoPlayPresenter> {
  private final VideoPlayPresenterModule module;

  private final Provider<VideoPlayActivity> activityProvider;

  private final Provider<VideoInteractor> interactorProvider;

  public VideoPlayPresenterModule_ProvideVideoPlayPresenterFactory(
      VideoPlayPresenterModule module,
      Provider<VideoPlayActivity> activityProvider,
      Provider<VideoInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VideoPlayPresenter get() {
    VideoPlayPresenter provided =
        module.provideVideoPlayPresenter(activityProvider.get(), interactorProvider.get());
    // The module method is not @Nullable, so a null presenter is rejected with a
    // NullPointerException at this point and never reaches the activity.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, returning the Factory interface so callers depend on get()
   * alone.
   */
  public static Factory<VideoPlayPresenter> create(
      VideoPlayPresenterModule module,
      Provider<VideoPlayActivity> activityProvider,
      Provider<VideoInteractor> interactorProvider) {
    return new VideoPlayPresenterModule_ProvideVideoPlayPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
