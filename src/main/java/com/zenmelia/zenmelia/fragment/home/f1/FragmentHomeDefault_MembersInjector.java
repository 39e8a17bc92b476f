/*
 * Fills the fields of a FragmentHomeDefault that already exists; construction only stores the two
 * collaborators, and the work happens in each injectMembers call.
 */
package com.zenmelia.zenmelia.fragment.home.f1;

import com.zenmelia.zenmelia.presenter.presenter.home.f1.HomeFragmentDefaultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FragmentHomeDefault: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FragmentHomeDefault_MembersInjector implements MembersInjector<FragmentHomeDefault> {
  private final MembersInjector<? super FragmentHomeDefault> supertypeInjector;
  private final Provider<HomeFragmentDefaultPresenter> mPresenterProvider;

  /**
   * Stores both collaborators as given without checking them, so a null one shows up only as an
   * exception inside injectMembers.
   */
  public FragmentHomeDefault_MembersInjector(
      MembersInjector<? super FragmentHomeDefault> supertypeInjector,
      Provider<HomeFragmentDefaultPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentHomeDefault instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields go first, so they are set before mPresenter is assigned.
    supertypeInjector.injectMembers(instance);
    // Calls get once per injection, replacing any presenter the fragment held before.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FragmentHomeDefault> create(
      MembersInjector<? super FragmentHomeDefault> supertypeInjector,
      Provider<HomeFragmentDefaultPresenter> mPresenterProvider) {
    return new FragmentHomeDefault_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
