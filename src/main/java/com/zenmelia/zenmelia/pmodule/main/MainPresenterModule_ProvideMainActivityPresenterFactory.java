/*
 * Builds a MainActivityPresenter on demand by reading the main activity and a VersionInteractor
 * from their providers and passing them to MainPresenterModule.provideMainActivityPresenter.
 * Unlike the login factories, its second dependency is a VersionInteractor rather than a
 * UserInteractor. It holds no presenter itself, so each get() gets a fresh one from the module.
 */
package com.zenmelia.zenmelia.pmodule.main;

import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.model.interactor.version.VersionInteractor;
import com.zenmelia.zenmelia.presenter.presenter.main.MainActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterModule_ProvideMainActivityPresenterFactory
    implements Factory<MainActivityPresenter> {
  private final MainPresenterModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<VersionInteractor> versionInteractorProvider;

  public MainPresenterModule_ProvideMainActivityPresenterFactory(
      MainPresenterModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<VersionInteractor> versionInteractorProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.versionInteractorProvider = versionInteractorProvider;
  }

  @Override
  public MainActivityPresenter get() {
    // The activity provider is read first and the version interactor provider second, and both are
    // read on each call.
    MainActivityPresenter provided =
        module.provideMainActivityPresenter(
            mainActivityProvider.get(), versionInteractorProvider.get());
    // The provides method is not marked nullable, so a null result is rejected with a
    // NullPointerException at lookup.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor that returns a new factory on each call.
   */
  public static Factory<MainActivityPresenter> create(
      MainPresenterModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<VersionInteractor> versionInteractorProvider) {
    return new MainPresenterModule_ProvideMainActivityPresenterFactory(
        module, mainActivityProvider, versionInteractorProvider);
  }
}
