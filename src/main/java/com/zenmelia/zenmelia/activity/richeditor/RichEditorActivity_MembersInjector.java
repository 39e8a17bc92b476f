/*
 * Holds the two objects given at construction and uses them on every injectMembers call. create is
 * a static factory that does the same as the constructor.
 */
package com.zenmelia.zenmelia.activity.richeditor;

import com.zenmelia.zenmelia.presenter.presenter.richeditor.RichEditorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of RichEditorActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class RichEditorActivity_MembersInjector implements MembersInjector<RichEditorActivity> {
  private final MembersInjector<? super RichEditorActivity> supertypeInjector;
  private final Provider<RichEditorPresenter> mPresenterProvider;

  public RichEditorActivity_MembersInjector(
      MembersInjector<? super RichEditorActivity> supertypeInjector,
      Provider<RichEditorPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RichEditorActivity instance) {
    // A null instance fails fast, before the supertype injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called once per injection, so an unscoped provider gives each activity instance its
    // own presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Passes both arguments to the constructor unchecked.
   */
  public static MembersInjector<RichEditorActivity> create(
      MembersInjector<? super RichEditorActivity> supertypeInjector,
      Provider<RichEditorPresenter> mPresenterProvider) {
    return new RichEditorActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
