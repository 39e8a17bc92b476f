/*
 * Sets the search result presenter on the activity using the two objects given to the constructor.
 * create builds the same thing.
 */
package com.zenmelia.zenmelia.activity.search;

import com.zenmelia.zenmelia.presenter.presenter.search.SearchResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of SearchResultActivity: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class SearchResultActivity_MembersInjector implements MembersInjector<SearchResultActivity> {
  private final MembersInjector<? super SearchResultActivity> supertypeInjector;
  private final Provider<SearchResultPresenter> mPresenterProvider;

  public SearchResultActivity_MembersInjector(
      MembersInjector<? super SearchResultActivity> supertypeInjector,
      Provider<SearchResultPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SearchResultActivity instance) {
    // A null instance fails fast, before the supertype injector runs.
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
  public static MembersInjector<SearchResultActivity> create(
      MembersInjector<? super SearchResultActivity> supertypeInjector,
      Provider<SearchResultPresenter> mPresenterProvider) {
    return new SearchResultActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
