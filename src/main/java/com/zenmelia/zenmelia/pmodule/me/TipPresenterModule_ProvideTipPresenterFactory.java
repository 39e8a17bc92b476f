/*
 * Factory adapter for TipPresenterModule.provideTipPresenter. The constructor stores the module
 * and two providers. Each get resolves the activity and the interactor, forwards them to the
 * module, and rejects a null presenter.
 */
package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.TipActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.TipPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipPresenterModule_ProvideTipPresenterFactory
    implements Factory<TipPresenter> {
  private final TipPresenterModule module;
  private final Provider<TipActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public TipPresenterModule_ProvideTipPresenterFactory(
      TipPresenterModule module,
      Provider<TipActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TipPresenter get() {
    // Each call resolves both providers and builds a new TipPresenter through the module. There is
    // no memoisation here.
    TipPresenter provided =
        module.provideTipPresenter(activityProvider.get(), interactorProvider.get());
    // Stops here if the provider method returns null, since it is not declared Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TipPresenter> create(
      TipPresenterModule module,
      Provider<TipActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new TipPresenterModule_ProvideTipPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
