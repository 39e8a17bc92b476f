package com.zenmelia.zenmelia.pmodule.main;

import com.zenmelia.zenmelia.activity.main.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MainActivity from MainPresenterModule.provideMainActivity, called anew on every get.
 */
public final class MainPresenterModule_ProvideMainActivityFactory implements Factory<MainActivity> {
  private final MainPresenterModule module;

  /**
   * Each get calls provideMainActivity, which returns the module's stored activity, so repeated
   * gets yield that same instance.
   */
  public MainPresenterModule_ProvideMainActivityFactory(MainPresenterModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    // A null from the module fails here with NullPointerException rather than at the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMainActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory per call; the module is stored unchecked.
   */
  public static Factory<MainActivity> create(MainPresenterModule module) {
    return new MainPresenterModule_ProvideMainActivityFactory(module);
  }
}
