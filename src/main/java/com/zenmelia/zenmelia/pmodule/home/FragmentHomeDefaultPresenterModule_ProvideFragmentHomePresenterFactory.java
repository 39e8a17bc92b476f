/*
 * Builds a HomeFragmentDefaultPresenter on demand. It pulls the FragmentHomeDefault and the
 * HomeInteractor from their providers and passes them to
 * FragmentHomeDefaultPresenterModule.provideFragmentHomePresenter. FragmentHomePresenterModule has
 * a method with the same name in this package, so the module-name prefix is what tells the two
 * factory classes apart. Each get call builds a new presenter and caches nothing.
 */
package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.presenter.presenter.home.f1.HomeFragmentDefaultPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentHomeDefaultPresenterModule_ProvideFragmentHomePresenterFactory implements Factory<HomeFragmentDefaultPresenter> {
  private final FragmentHomeDefaultPresenterModule module;

  private final Provider<FragmentHomeDefault> fragmentHomeProvider;

  private final Provider<HomeInteractor> interactorProvider;

  public FragmentHomeDefaultPresenterModule_ProvideFragmentHomePresenterFactory(FragmentHomeDefaultPresenterModule module, Provider<FragmentHomeDefault> fragmentHomeProvider, Provider<HomeInteractor> interactorProvider) {  
    this.module = module;
    this.fragmentHomeProvider = fragmentHomeProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeFragmentDefaultPresenter get() {  
    // The fragment provider is queried before the interactor provider, because Java evaluates
    // arguments left to right.
    HomeFragmentDefaultPresenter result = module.provideFragmentHomePresenter(fragmentHomeProvider.get(), interactorProvider.get());
    // The provides method is not @Nullable, so a null result is turned into a NullPointerException
    // rather than returned.
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<HomeFragmentDefaultPresenter> create(FragmentHomeDefaultPresenterModule module, Provider<FragmentHomeDefault> fragmentHomeProvider, Provider<HomeInteractor> interactorProvider) {  
    return new FragmentHomeDefaultPresenterModule_ProvideFragmentHomePresenterFactory(module, fragmentHomeProvider, interactorProvider);
  }
}
