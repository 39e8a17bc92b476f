package com.zenmelia.zenmelia.activity.me.trail;

import com.zenmelia.zenmelia.presenter.presenter.me.trail.MyTrailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of MyTrailActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class MyTrailActivity_MembersInjector implements MembersInjector<MyTrailActivity> {
  private final MembersInjector<? super MyTrailActivity> supertypeInjector;
  private final Provider<MyTrailPresenter> mPresenterProvider;

  public MyTrailActivity_MembersInjector(
      MembersInjector<? super MyTrailActivity> supertypeInjector,
      Provider<MyTrailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyTrailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyTrailActivity> create(
      MembersInjector<? super MyTrailActivity> supertypeInjector,
      Provider<MyTrailPresenter> mPresenterProvider) {
    return new MyTrailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
