/*
 * Fills the injected presenter of the content management screen. The parent injector and the
 * presenter provider are stored at construction, through create or the constructor, and reused on
 * every call. injectMembers throws on null, lets the parent injector run and only then sets
 * mPresenter.
 */
package com.zenmelia.zenmelia.activity.me.content;

import com.zenmelia.zenmelia.presenter.presenter.me.content.ContentManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of ContentManageActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class ContentManageActivity_MembersInjector implements MembersInjector<ContentManageActivity> {
  /**
   * Handles members declared in superclasses and runs before mPresenter is assigned.
   */
  private final MembersInjector<? super ContentManageActivity> supertypeInjector;
  private final Provider<ContentManagePresenter> mPresenterProvider;

  public ContentManageActivity_MembersInjector(
      MembersInjector<? super ContentManageActivity> supertypeInjector,
      Provider<ContentManagePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ContentManageActivity instance) {
    // Gives a clear failure for null before any injector touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Written as a plain field assignment, so mPresenter must stay non-private and visible from
    // this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<ContentManageActivity> create(
      MembersInjector<? super ContentManageActivity> supertypeInjector,
      Provider<ContentManagePresenter> mPresenterProvider) {
    return new ContentManageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
