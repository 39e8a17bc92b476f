package com.zenmelia.zenmelia.fragment.me;

import com.zenmelia.zenmelia.presenter.presenter.me.MeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FragmentMe: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FragmentMe_MembersInjector implements MembersInjector<FragmentMe> {
  private final MembersInjector<? super FragmentMe> supertypeInjector;
  private final Provider<MeFragmentPresenter> mPresenterProvider;

  public FragmentMe_MembersInjector(
      MembersInjector<? super FragmentMe> supertypeInjector,
      Provider<MeFragmentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentMe instance) {
    // A null fragment is refused before injection starts, so the supertype injector never sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before mPresenter. Code added here that relies on base members
    // belongs after this call.
    supertypeInjector.injectMembers(instance);
    // Each call fetches the presenter again. It is the same object across injections only if the
    // provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FragmentMe> create(
      MembersInjector<? super FragmentMe> supertypeInjector,
      Provider<MeFragmentPresenter> mPresenterProvider) {
    return new FragmentMe_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
