/*
 * Fills the fields of a FavoriteFragment that already exists; the constructor and create only
 * store the two collaborators, and each injectMembers call does the work.
 */
package com.zenmelia.zenmelia.fragment.forum.favorite;

import com.zenmelia.zenmelia.presenter.presenter.forum.favorite.FavoriteForumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FavoriteFragment: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  /**
   * Covers fields declared on the fragment's supertypes; the wildcard lets an injector written for
   * a base class be passed in.
   */
  private final MembersInjector<? super FavoriteFragment> supertypeInjector;
  private final Provider<FavoriteForumPresenter> mPresenterProvider;

  public FavoriteFragment_MembersInjector(
      MembersInjector<? super FavoriteFragment> supertypeInjector,
      Provider<FavoriteForumPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    // Null is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Replaces any presenter the fragment already held with whatever the provider returns on this
    // call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FavoriteFragment> create(
      MembersInjector<? super FavoriteFragment> supertypeInjector,
      Provider<FavoriteForumPresenter> mPresenterProvider) {
    return new FavoriteFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
