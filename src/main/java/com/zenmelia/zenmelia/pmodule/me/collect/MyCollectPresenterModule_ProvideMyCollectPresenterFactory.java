/*
 * Produces MyCollectPresenter instances for the graph. It holds the module and providers for the
 * activity and the interactor. Each get resolves both providers, passes the results to the
 * module's provider method, and checks the result for null before returning it.
 */
package com.zenmelia.zenmelia.pmodule.me.collect;

import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.collect.MyCollectPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps provideMyCollectPresenter, which yields a MyCollectPresenter, so the graph can call it
 * through the Factory interface.
 */
public final class MyCollectPresenterModule_ProvideMyCollectPresenterFactory
    implements Factory<MyCollectPresenter> {
  private final MyCollectPresenterModule module;
  private final Provider<MyCollectActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public MyCollectPresenterModule_ProvideMyCollectPresenterFactory(
      MyCollectPresenterModule module,
      Provider<MyCollectActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCollectPresenter get() {
    // The activity is fetched before the interactor, and a new presenter is built on each call
    // because this class keeps no reference to earlier results.
    MyCollectPresenter provided =
        module.provideMyCollectPresenter(activityProvider.get(), interactorProvider.get());
    // The provider method carries no Nullable marker, so a null return is treated as an error and
    // surfaces here as a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Forwards its three arguments unchanged to the constructor and returns the factory typed as
   * Factory.
   */
  public static Factory<MyCollectPresenter> create(
      MyCollectPresenterModule module,
      Provider<MyCollectActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MyCollectPresenterModule_ProvideMyCollectPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
