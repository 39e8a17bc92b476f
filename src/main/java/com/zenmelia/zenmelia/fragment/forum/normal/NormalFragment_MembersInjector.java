package com.zenmelia.zenmelia.fragment.forum.normal;

import com.zenmelia.zenmelia.presenter.presenter.forum.normal.NormalForumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of NormalFragment: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class NormalFragment_MembersInjector implements MembersInjector<NormalFragment> {
  private final MembersInjector<? super NormalFragment> supertypeInjector;
  private final Provider<NormalForumPresenter> mPresenterProvider;

  public NormalFragment_MembersInjector(
      MembersInjector<? super NormalFragment> supertypeInjector,
      Provider<NormalForumPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NormalFragment instance) {
    // Null is refused up front, so neither the supertype injector nor the field assignment runs on
    // a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first: members declared in base classes are set before mPresenter, and new fields
    // here must follow this call.
    supertypeInjector.injectMembers(instance);
    // The presenter comes fresh from the provider on every injection, unless the provider is
    // scoped. A second injection replaces the field.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NormalFragment> create(
      MembersInjector<? super NormalFragment> supertypeInjector,
      Provider<NormalForumPresenter> mPresenterProvider) {
    return new NormalFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
