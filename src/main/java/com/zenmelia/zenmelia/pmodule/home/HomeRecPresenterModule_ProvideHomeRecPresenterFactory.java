/*
 * Builds a HomeRecPresenter on demand. It pulls the FragmentHomeRec and the HomeInteractor from
 * their providers and hands them to HomeRecPresenterModule.provideHomeRecPresenter. The module and
 * both providers are fixed at construction, normally through create. Each get call queries both
 * providers again and builds a new presenter, with no caching of its own.
 */
package com.zenmelia.zenmelia.pmodule.home;

import com.zenmelia.zenmelia.fragment.home.rec.FragmentHomeRec;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.presenter.presenter.home.rec.HomeRecPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRecPresenterModule_ProvideHomeRecPresenterFactory implements Factory<HomeRecPresenter> {
  private final HomeRecPresenterModule module;

  private final Provider<FragmentHomeRec> fragmentHomeRecProvider;

  private final Provider<HomeInteractor> interactorProvider;

  public HomeRecPresenterModule_ProvideHomeRecPresenterFactory(HomeRecPresenterModule module, Provider<FragmentHomeRec> fragmentHomeRecProvider, Provider<HomeInteractor> interactorProvider) {  
    this.module = module;
    this.fragmentHomeRecProvider = fragmentHomeRecProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomeRecPresenter get() {  
    // The fragment provider is queried before the interactor provider, because Java evaluates
    // arguments left to right.
    HomeRecPresenter result = module.provideHomeRecPresenter(fragmentHomeRecProvider.get(), interactorProvider.get());
    // The provides method is not declared @Nullable, so a null result throws NullPointerException
    // here instead of reaching callers.
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<HomeRecPresenter> create(HomeRecPresenterModule module, Provider<FragmentHomeRec> fragmentHomeRecProvider, Provider<HomeInteractor> interactorProvider) {  
    return new HomeRecPresenterModule_ProvideHomeRecPresenterFactory(module, fragmentHomeRecProvider, interactorProvider);
  }
}
