/*
 * Adapts FragmentVideoComPresenterModule.provideVideoComPresenter to a Factory. Each get() pulls
 * the dialog fragment and interactor from their providers, passes them to the module method and
 * returns the new presenter. The factory keeps no instance, so each call produces a fresh
 * presenter.
 */
package com.zenmelia.zenmelia.pmodule.video.com;

import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoComPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FragmentVideoComPresenterModule_ProvideVideoComPresenterFactory implements Factory<VideoComPresenter> {
  private final FragmentVideoComPresenterModule module;

  private final Provider<ComDialogFragment> fragmentProvider;

  private final Provider<VideoInteractor> interactorProvider;

  public FragmentVideoComPresenterModule_ProvideVideoComPresenterFactory(
      FragmentVideoComPresenterModule module,
      Provider<ComDialogFragment> fragmentProvider,
      Provider<VideoInteractor> interactorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VideoComPresenter get() {
    VideoComPresenter provided =
        module.provideVideoComPresenter(fragmentProvider.get(), interactorProvider.get());
    // Since provideVideoComPresenter is not @Nullable, a null result triggers a
    // NullPointerException here instead of leaving the dialog fragment with a null presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static way to build the factory, same as the constructor but returning only the Factory
   * interface.
   */
  public static Factory<VideoComPresenter> create(
      FragmentVideoComPresenterModule module,
      Provider<ComDialogFragment> fragmentProvider,
      Provider<VideoInteractor> interactorProvider) {
    return new FragmentVideoComPresenterModule_ProvideVideoComPresenterFactory(
        module, fragmentProvider, interactorProvider);
  }
}
