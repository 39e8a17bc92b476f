package com.zenmelia.zenmelia.fragment.home;

import com.zenmelia.zenmelia.presenter.presenter.home.HomeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FragmentHome: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FragmentHome_MembersInjector implements MembersInjector<FragmentHome> {
  private final MembersInjector<? super FragmentHome> supertypeInjector;
  private final Provider<HomeFragmentPresenter> mPresenterProvider;

  public FragmentHome_MembersInjector(
      MembersInjector<? super FragmentHome> supertypeInjector,
      Provider<HomeFragmentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentHome instance) {
    // The null check comes before any injection, so a null fragment leaves no partial state
    // behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injects the fields of FragmentHome's base classes before its own. The mPresenter assignment
    // depends on staying after this.
    supertypeInjector.injectMembers(instance);
    // get() runs on each call. Two injections of one fragment give two presenters unless the
    // provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FragmentHome> create(
      MembersInjector<? super FragmentHome> supertypeInjector,
      Provider<HomeFragmentPresenter> mPresenterProvider) {
    return new FragmentHome_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
