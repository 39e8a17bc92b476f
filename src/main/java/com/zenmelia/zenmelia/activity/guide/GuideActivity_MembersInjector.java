package com.zenmelia.zenmelia.activity.guide;

import com.zenmelia.zenmelia.presenter.presenter.guide.GuideActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of GuideActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final MembersInjector<? super GuideActivity> supertypeInjector;
  private final Provider<GuideActivityPresenter> mPresenterProvider;

  public GuideActivity_MembersInjector(
      MembersInjector<? super GuideActivity> supertypeInjector,
      Provider<GuideActivityPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // Fails before any field is touched, and names the cause in the message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype members go first, so base-class fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again. An unscoped provider would hand out a new presenter every
    // time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<GuideActivity> create(
      MembersInjector<? super GuideActivity> supertypeInjector,
      Provider<GuideActivityPresenter> mPresenterProvider) {
    return new GuideActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
