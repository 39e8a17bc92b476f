package com.zenmelia.zenmelia.activity.me;

import com.zenmelia.zenmelia.presenter.presenter.me.ReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ReportActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final MembersInjector<? super ReportActivity> supertypeInjector;
  private final Provider<ReportPresenter> mPresenterProvider;

  public ReportActivity_MembersInjector(
      MembersInjector<? super ReportActivity> supertypeInjector,
      Provider<ReportPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    // Null is rejected here, before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype members come first, then this class's presenter field.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again rather than keeping a presenter here.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ReportActivity> create(
      MembersInjector<? super ReportActivity> supertypeInjector,
      Provider<ReportPresenter> mPresenterProvider) {
    return new ReportActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
