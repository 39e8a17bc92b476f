/*
 * Adapts FragmentMePresenterModule.provideFragmentMePresenter to the Factory interface. The
 * constructor stores the module and two providers. Each get call pulls a fragment and an
 * interactor from those providers, passes them to the module method, and rejects a null result.
 */
package com.zenmelia.zenmelia.pmodule.me;

import com.zenmelia.zenmelia.fragment.me.FragmentMe;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.MeFragmentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentMePresenterModule_ProvideFragmentMePresenterFactory implements Factory<MeFragmentPresenter> {
  private final FragmentMePresenterModule module;
  private final Provider<FragmentMe> fragmentMeProvider;
  private final Provider<UserInteractor> interactorProvider;

  public FragmentMePresenterModule_ProvideFragmentMePresenterFactory(
      FragmentMePresenterModule module, Provider<FragmentMe> fragmentMeProvider,
      Provider<UserInteractor> interactorProvider) {  
    this.module = module;
    this.fragmentMeProvider = fragmentMeProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MeFragmentPresenter get() {  
    // This class keeps no instance, so each get runs the module method again and builds a new
    // presenter. The fragment provider is read before the interactor provider.
    MeFragmentPresenter provided =
        module.provideFragmentMePresenter(fragmentMeProvider.get(), interactorProvider.get());
    // The provider method is not marked Nullable, so a null fails here instead of reaching the
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only forwards to the constructor and returns the factory as its
   * interface type.
   */
  public static Factory<MeFragmentPresenter> create(
      FragmentMePresenterModule module, Provider<FragmentMe> fragmentMeProvider,
      Provider<UserInteractor> interactorProvider) {
    return new FragmentMePresenterModule_ProvideFragmentMePresenterFactory(
        module, fragmentMeProvider, interactorProvider);
  }
}
