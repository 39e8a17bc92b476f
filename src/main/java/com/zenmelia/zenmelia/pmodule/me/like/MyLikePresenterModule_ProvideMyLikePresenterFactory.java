/*
 * Hands MyLikePresenter instances to Dagger by delegating to MyLikePresenterModule: each get()
 * fetches the activity and the UserInteractor from their providers and passes them to
 * provideMyLikePresenter. The module and both providers are fixed once constructed. No instance is
 * kept here, so each get() creates a new presenter unless the holder of the factory caches the
 * result.
 */
package com.zenmelia.zenmelia.pmodule.me.like;

import com.zenmelia.zenmelia.activity.me.like.MyLikeActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.like.MyLikePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLikePresenterModule_ProvideMyLikePresenterFactory implements Factory<MyLikePresenter> {
  private final MyLikePresenterModule module;
  private final Provider<MyLikeActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public MyLikePresenterModule_ProvideMyLikePresenterFactory(
      MyLikePresenterModule module,
      Provider<MyLikeActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyLikePresenter get() {
    // Java evaluates arguments left to right, so the activity is fetched before the interactor.
    MyLikePresenter provided = module.provideMyLikePresenter(
        activityProvider.get(), interactorProvider.get());
    // A null from the module method fails here with a NullPointerException rather than being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyLikePresenter> create(
      MyLikePresenterModule module,
      Provider<MyLikeActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MyLikePresenterModule_ProvideMyLikePresenterFactory(module, activityProvider, interactorProvider);
  }
}
