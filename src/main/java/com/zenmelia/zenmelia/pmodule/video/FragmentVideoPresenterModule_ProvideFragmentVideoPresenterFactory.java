/*
 * Turns FragmentVideoPresenterModule.provideFragmentVideoPresenter into a Factory. On each get()
 * it reads the fragment and interactor from their providers, passes both to the module and returns
 * the presenter. The factory stores no result, so repeated calls create fresh presenters.
 */
package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.fragment.video.FragmentVideo;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FragmentVideoPresenterModule_ProvideFragmentVideoPresenterFactory implements Factory<VideoFragmentPresenter> {
  private final FragmentVideoPresenterModule module;

  private final Provider<FragmentVideo> fragmentProvider;

  private final Provider<VideoInteractor> interactorProvider;

  public FragmentVideoPresenterModule_ProvideFragmentVideoPresenterFactory(
      FragmentVideoPresenterModule module,
      Provider<FragmentVideo> fragmentProvider,
      Provider<VideoInteractor> interactorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VideoFragmentPresenter get() {
    VideoFragmentPresenter provided =
        module.provideFragmentVideoPresenter(fragmentProvider.get(), interactorProvider.get());
    // A null from the non-@Nullable module method is reported here with a NullPointerException, so
    // no null presenter reaches an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor that returns only the Factory interface.
   */
  public static Factory<VideoFragmentPresenter> create(
      FragmentVideoPresenterModule module,
      Provider<FragmentVideo> fragmentProvider,
      Provider<VideoInteractor> interactorProvider) {
    return new FragmentVideoPresenterModule_ProvideFragmentVideoPresenterFactory(
        module, fragmentProvider, interactorProvider);
  }
}
