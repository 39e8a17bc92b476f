/*
 * Factory that creates a Forget2Presenter on each get() by asking its two providers for the
 * activity and the user interactor and passing both to the module. No instance is kept between
 * calls; caching depends on how the component wraps this factory.
 */
package com.zenmelia.zenmelia.pmodule.forget;

import com.zenmelia.zenmelia.activity.forget.Forget2Activity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forget.Forget2Presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Forget2PresenterModule_ProvideForget2PresenterFactory
    implements Factory<Forget2Presenter> {

  private final Forget2PresenterModule module;

  private final Provider<Forget2Activity> activityProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public Forget2PresenterModule_ProvideForget2PresenterFactory(
      Forget2PresenterModule module,
      Provider<Forget2Activity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  /**
   * Providers are asked fresh every time; a null from the module method is rejected with a
   * NullPointerException rather than handed on.
   */
  @Override
  public Forget2Presenter get() {
    Forget2Presenter provided =
        module.provideForget2Presenter(activityProvider.get(), userInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Used by component wiring to build the factory; it stores the module and providers without
   * calling any of them.
   */
  public static Factory<Forget2Presenter> create(
      Forget2PresenterModule module,
      Provider<Forget2Activity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new Forget2PresenterModule_ProvideForget2PresenterFactory(
        module, activityProvider, userInteractorProvider);
  }
}
