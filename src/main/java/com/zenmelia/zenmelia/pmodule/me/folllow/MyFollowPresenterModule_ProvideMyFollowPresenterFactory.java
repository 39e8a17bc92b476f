/*
 * Supplies MyFollowPresenter instances to Dagger by calling into MyFollowPresenterModule: each
 * get() reads the activity and the UserInteractor from their providers and passes them to
 * provideMyFollowPresenter. The module and both providers are fixed at construction. The factory
 * stores no result, so each get() creates a new presenter unless the holder of the factory caches
 * it.
 */
package com.zenmelia.zenmelia.pmodule.me.folllow;

import com.zenmelia.zenmelia.activity.me.follow.MyFollowActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.follow.MyFollowPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFollowPresenterModule_ProvideMyFollowPresenterFactory implements Factory<MyFollowPresenter> {
  private final MyFollowPresenterModule module;
  private final Provider<MyFollowActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public MyFollowPresenterModule_ProvideMyFollowPresenterFactory(
      MyFollowPresenterModule module,
      Provider<MyFollowActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyFollowPresenter get() {
    // Java evaluates arguments left to right, so the activity is obtained before the interactor.
    MyFollowPresenter provided = module.provideMyFollowPresenter(
        activityProvider.get(), interactorProvider.get());
    // A null from the module method stops here as a NullPointerException rather than being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyFollowPresenter> create(
      MyFollowPresenterModule module,
      Provider<MyFollowActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MyFollowPresenterModule_ProvideMyFollowPresenterFactory(module, activityProvider, interactorProvider);
  }
}
