/*
 * Factory that builds a MobileBind2Presenter on every get() by pulling the activity and the user
 * interactor from their providers and handing them to the module's provide method. It caches
 * nothing itself, so any reuse of one presenter must come from wrapping this factory in a scoped
 * provider.
 */
package com.zenmelia.zenmelia.pmodule.bind;

import com.zenmelia.zenmelia.activity.bind.MobileBind2Activity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.bind.MobileBind2Presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileBind2PresenterModule_ProvideMobileBind2PresenterFactory
    implements Factory<MobileBind2Presenter> {

  private final MobileBind2PresenterModule module;

  private final Provider<MobileBind2Activity> loginActivityProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public MobileBind2PresenterModule_ProvideMobileBind2PresenterFactory(
      MobileBind2PresenterModule module,
      Provider<MobileBind2Activity> loginActivityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.loginActivityProvider = loginActivityProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  /**
   * Both providers are queried on each call; a null from the module becomes a NullPointerException
   * here, so consumers never receive null.
   */
  @Override
  public MobileBind2Presenter get() {
    MobileBind2Presenter provided =
        module.provideMobileBind2Presenter(
            loginActivityProvider.get(), userInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point for component wiring; it only stores the arguments, so no provider is
   * called until get().
   */
  public static Factory<MobileBind2Presenter> create(
      MobileBind2PresenterModule module,
      Provider<MobileBind2Activity> loginActivityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new MobileBind2PresenterModule_ProvideMobileBind2PresenterFactory(
        module, loginActivityProvider, userInteractorProvider);
  }
}
