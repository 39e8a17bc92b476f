package com.zenmelia.zenmelia.fragment.forum;

import com.zenmelia.zenmelia.presenter.presenter.forum.ForumFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FragmentForum: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FragmentForum_MembersInjector implements MembersInjector<FragmentForum> {
  private final MembersInjector<? super FragmentForum> supertypeInjector;
  private final Provider<ForumFragmentPresenter> mPresenterProvider;

  public FragmentForum_MembersInjector(
      MembersInjector<? super FragmentForum> supertypeInjector,
      Provider<ForumFragmentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentForum instance) {
    // A null instance fails here, before any member of the fragment or its base classes is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled first so the base fragment is complete before this class's own
    // field. Keep this order if fields are added.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again. Whether FragmentForum shares its presenter with
    // other screens depends only on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FragmentForum> create(
      MembersInjector<? super FragmentForum> supertypeInjector,
      Provider<ForumFragmentPresenter> mPresenterProvider) {
    return new FragmentForum_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
