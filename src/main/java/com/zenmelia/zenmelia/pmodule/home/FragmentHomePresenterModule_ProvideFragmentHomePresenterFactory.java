/*
 * Builds a HomeFragmentPresenter on demand. It takes the FragmentHome and the HomeInteractor from
 * their providers and passes them to FragmentHomePresenterModule.provideFragmentHomePresenter. The
 * module and both providers are fixed at construction, usually through create. Each get call
 * queries both providers again and builds a fresh presenter, with no caching here.
 */
package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.fragment.home.FragmentHome;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.presenter.presenter.home.HomeFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentHomePresenterModule_ProvideFragmentHomePresenterFactory implements Factory<HomeFragmentPresenter> {
  private final FragmentHomePresenterModule module;

  private final Provider<FragmentHome> fragmentHomeProvider;

  private final Provider<HomeInteractor> interactorProvider;

  public FragmentHomePresenterModule_ProvideFragmentHomePresenterFactory(FragmentHomePresenterModule module, Provider<FragmentHome> fragmentHomeProvider, Provider<HomeInteractor> interactorProvider) {  
    this.module = module;
    this.fragmentHomeProvider = fragmentHomeProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeFragmentPresenter get() {  
    // Arguments are evaluated left to right, so the fragment provider is queried first and the
    // interactor provider second.
    HomeFragmentPresenter result = module.provideFragmentHomePresenter(fragmentHomeProvider.get(), interactorProvider.get());
    // The provides method is not @Nullable, so a null from the module is rejected with
    // NullPointerException.
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<HomeFragmentPresenter> create(FragmentHomePresenterModule module, Provider<FragmentHome> fragmentHomeProvider, Provider<HomeInteractor> interactorProvider) {  
    return new FragmentHomePresenterModule_ProvideFragmentHomePresenterFactory(module, fragmentHomeProvider, interactorProvider);
  }
}
