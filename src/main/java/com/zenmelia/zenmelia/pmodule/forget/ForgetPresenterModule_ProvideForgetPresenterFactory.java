/*
 * Factory that produces a ForgetPresenter per get() by fetching the activity and the user
 * interactor from their providers and passing them to the module's provide method. It holds no
 * result, so one shared presenter requires a scoped wrapper around it.
 */
package com.zenmelia.zenmelia.pmodule.forget;

import com.zenmelia.zenmelia.activity.forget.ForgetActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.forget.ForgetPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPresenterModule_ProvideForgetPresenterFactory
    implements Factory<ForgetPresenter> {

  private final ForgetPresenterModule module;

  private final Provider<ForgetActivity> activityProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public ForgetPresenterModule_ProvideForgetPresenterFactory(
      ForgetPresenterModule module,
      Provider<ForgetActivity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  /**
   * Each call queries both providers again; a null return from the module triggers a
   * NullPointerException, which keeps null out of injected fields.
   */
  @Override
  public ForgetPresenter get() {
    ForgetPresenter provided =
        module.provideForgetPresenter(activityProvider.get(), userInteractorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator used when wiring a component; it only captures the arguments, so provider calls
   * are deferred until get().
   */
  public static Factory<ForgetPresenter> create(
      ForgetPresenterModule module,
      Provider<ForgetActivity> activityProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new ForgetPresenterModule_ProvideForgetPresenterFactory(
        module, activityProvider, userInteractorProvider);
  }
}
