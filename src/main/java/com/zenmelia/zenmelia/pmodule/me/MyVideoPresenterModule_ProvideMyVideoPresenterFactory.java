/*
 * Lets the graph obtain a MyVideoPresenter through Factory.get. It keeps the module plus providers
 * for the activity and the interactor. Each call resolves both dependencies, delegates
 * construction to the module's provider method, and refuses a null presenter.
 */
package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.MyVideoActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.MyVideoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVideoPresenterModule_ProvideMyVideoPresenterFactory
    implements Factory<MyVideoPresenter> {
  private final MyVideoPresenterModule module;
  private final Provider<MyVideoActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public MyVideoPresenterModule_ProvideMyVideoPresenterFactory(
      MyVideoPresenterModule module,
      Provider<MyVideoActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyVideoPresenter get() {
    // Both dependencies are resolved fresh from their providers on every call, and the module
    // method then builds a new presenter from them. Nothing is cached at this level.
    MyVideoPresenter provided =
        module.provideMyVideoPresenter(activityProvider.get(), interactorProvider.get());
    // A null here would mean provideMyVideoPresenter broke its non-null contract, so the call
    // stops with an exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds the factory from the same three inputs the constructor takes, typed as Factory.
   */
  public static Factory<MyVideoPresenter> create(
      MyVideoPresenterModule module,
      Provider<MyVideoActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MyVideoPresenterModule_ProvideMyVideoPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
