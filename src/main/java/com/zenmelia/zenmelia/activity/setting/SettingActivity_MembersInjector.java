package com.zenmelia.zenmelia.activity.setting;

import com.zenmelia.zenmelia.presenter.presenter.setting.SettingActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of SettingActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final MembersInjector<? super SettingActivity> supertypeInjector;
  private final Provider<SettingActivityPresenter> mPresenterProvider;

  public SettingActivity_MembersInjector(
      MembersInjector<? super SettingActivity> supertypeInjector,
      Provider<SettingActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Fails before anything is injected, so no partly injected instance is left behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype fields go first, so base-class members are in place before mPresenter is set.
    supertypeInjector.injectMembers(instance);
    // One get() per injection; an unscoped provider builds a fresh presenter on each call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SettingActivity> create(
      MembersInjector<? super SettingActivity> supertypeInjector,
      Provider<SettingActivityPresenter> mPresenterProvider) {
    return new SettingActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
