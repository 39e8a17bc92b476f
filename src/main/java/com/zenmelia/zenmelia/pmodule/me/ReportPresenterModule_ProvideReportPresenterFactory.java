/*
 * Turns ReportPresenterModule.provideReportPresenter into a Factory. It stores the module and the
 * activity and interactor providers, and on each get it resolves both, calls the module method,
 * and throws if the result is null.
 */
package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.ReportActivity;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.ReportPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportPresenterModule_ProvideReportPresenterFactory
    implements Factory<ReportPresenter> {
  private final ReportPresenterModule module;
  private final Provider<ReportActivity> activityProvider;
  private final Provider<UserInteractor> interactorProvider;

  public ReportPresenterModule_ProvideReportPresenterFactory(
      ReportPresenterModule module,
      Provider<ReportActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ReportPresenter get() {
    // The activity provider is queried before the interactor provider. Each call yields a new
    // presenter because this class stores none.
    ReportPresenter provided =
        module.provideReportPresenter(activityProvider.get(), interactorProvider.get());
    // Enforces the non-null contract of the provider method before the presenter is handed out.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReportPresenter> create(
      ReportPresenterModule module,
      Provider<ReportActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new ReportPresenterModule_ProvideReportPresenterFactory(
        module, activityProvider, interactorProvider);
  }
}
