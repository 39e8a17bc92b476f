/*
 * Adapts FragmentVideoDefaultPresenterModule.provideFragmentVideoPresenter to the Factory
 * interface. Each get() asks both providers for their current values, hands them to the module
 * method and returns what it builds. Nothing is cached here, so every call runs the module method
 * again and yields a new presenter. The module and both providers are fixed when the factory is
 * built, either through create() or the constructor.
 */
package com.zenmelia.zenmelia.pmodule.video;

import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.presenter.presenter.video.f1.VideoFragmentDefaultPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FragmentVideoDefaultPresenterModule_ProvideFragmentVideoPresenterFactory implements Factory<VideoFragmentDefaultPresenter> {
  private final FragmentVideoDefaultPresenterModule module;

  private final Provider<FragmentVideoDefault> fragmentProvider;

  private final Provider<VideoInteractor> interactorProvider;

  public FragmentVideoDefaultPresenterModule_ProvideFragmentVideoPresenterFactory(
      FragmentVideoDefaultPresenterModule module,
      Provider<FragmentVideoDefault> fragmentProvider,
      Provider<VideoInteractor> interactorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VideoFragmentDefaultPresenter get() {
    // Java evaluates the arguments left to right, so the fragment provider is asked before the
    // interactor provider, and a failure in the first stops the second from being called.
    VideoFragmentDefaultPresenter provided =
        module.provideFragmentVideoPresenter(fragmentProvider.get(), interactorProvider.get());
    // The provider method is not marked @Nullable, so a null result fails here at once instead of
    // being injected and failing later inside the fragment.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, but typed as Factory, so callers see only get().
   */
  public static Factory<VideoFragmentDefaultPresenter> create(
      FragmentVideoDefaultPresenterModule module,
      Provider<FragmentVideoDefault> fragmentProvider,
      Provider<VideoInteractor> interactorProvider) {
    return new FragmentVideoDefaultPresenterModule_ProvideFragmentVideoPresenterFactory(
        module, fragmentProvider, interactorProvider);
  }
}
