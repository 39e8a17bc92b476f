package com.zenmelia.zenmelia.fragment.home.rec;

import com.zenmelia.zenmelia.presenter.presenter.home.rec.HomeRecPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the @Inject field mPresenter of FragmentHomeRec: the supertype members first, then
 * the field from its provider. With a scoped provider every injection gets the same
 * presenter.
 */
public final class FragmentHomeRec_MembersInjector implements MembersInjector<FragmentHomeRec> {
  private final MembersInjector<? super FragmentHomeRec> supertypeInjector;
  private final Provider<HomeRecPresenter> mPresenterProvider;

  public FragmentHomeRec_MembersInjector(
      MembersInjector<? super FragmentHomeRec> supertypeInjector,
      Provider<HomeRecPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentHomeRec instance) {
    // Stops a null fragment before any injector call, so no members are partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members first, then this class's field. The assignment below must stay after this
    // line to keep that order.
    supertypeInjector.injectMembers(instance);
    // Provider consulted on each injection. Re-injecting replaces mPresenter; sharing across
    // fragments comes only from a scoped provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FragmentHomeRec> create(
      MembersInjector<? super FragmentHomeRec> supertypeInjector,
      Provider<HomeRecPresenter> mPresenterProvider) {
    return new FragmentHomeRec_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
