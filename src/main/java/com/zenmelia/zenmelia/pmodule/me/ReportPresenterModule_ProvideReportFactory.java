package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.activity.me.ReportActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ReportActivity from ReportPresenterModule.provideReport, called anew on every get.
 */
public final class ReportPresenterModule_ProvideReportFactory implements Factory<ReportActivity> {
  /**
   * Set once; a null module is not rejected here and fails only when get calls into it.
   */
  private final ReportPresenterModule module;

  public ReportPresenterModule_ProvideReportFactory(ReportPresenterModule module) {
    this.module = module;
  }

  @Override
  public ReportActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideReport(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory bound to the given module; nothing is cached here.
   */
  public static Factory<ReportActivity> create(ReportPresenterModule module) {
    return new ReportPresenterModule_ProvideReportFactory(module);
  }
}
