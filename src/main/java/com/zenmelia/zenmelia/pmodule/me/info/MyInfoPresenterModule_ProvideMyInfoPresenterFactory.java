/*
 * Provides MyInfoPresenter instances to Dagger by forwarding to MyInfoPresenterModule: each get()
 * pulls the activity and the UserInteractor from their providers and passes them to
 * provideMyInfoPresenter. The module and both providers are set once at construction. The factory
 * holds no instance, so every get() builds a fresh presenter unless the code holding the factory
 * caches it.
 */
package com.zenmelia.zenmelia.pmodule.me.info;

import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.info.MyInfoPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyInfoPresenterModule_ProvideMyInfoPresenterFactory implements Factory<MyInfoPresenter> {
  private final MyInfoPresenterModule module;
  private final Provider<MyInfoActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public MyInfoPresenterModule_ProvideMyInfoPresenterFactory(
      MyInfoPresenterModule module,
      Provider<MyInfoActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyInfoPresenter get() {
    // Arguments are evaluated left to right, so the activity provider runs before the interactor
    // provider.
    MyInfoPresenter provided = module.provideMyInfoPresenter(
        activityProvider.get(), interactorProvider.get());
    // A null from the module method is turned into a NullPointerException here instead of reaching
    // the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyInfoPresenter> create(
      MyInfoPresenterModule module,
      Provider<MyInfoActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MyInfoPresenterModule_ProvideMyInfoPresenterFactory(module, activityProvider, interactorProvider);
  }
}
