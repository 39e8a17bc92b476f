/*
 * Supplies VersionInteractor by taking one IVersionService from iVersionServiceProvider and
 * passing it to VersionModule.provideVersionInteractor. Holding the provider rather than a service
 * delays building the service until get is called.
 */
package com.zenmelia.zenmelia.model.module.version;

import com.zenmelia.zenmelia.model.interactor.version.VersionInteractor;
import com.zenmelia.zenmelia.model.iservice.version.IVersionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VersionModule_ProvideVersionInteractorFactory
    implements Factory<VersionInteractor> {
  private final VersionModule module;
  private final Provider<IVersionService> iVersionServiceProvider;

  public VersionModule_ProvideVersionInteractorFactory(
      VersionModule module, Provider<IVersionService> iVersionServiceProvider) {
    this.module = module;
    this.iVersionServiceProvider = iVersionServiceProvider;
  }

  @Override
  public VersionInteractor get() {
    // Each get calls the provider and the module method again, and the module method constructs a
    // new VersionInteractorImpl, so callers receive a separate interactor each time. A null return
    // raises a NullPointerException with the stated message.
    return Preconditions.checkNotNull(
        module.provideVersionInteractor(iVersionServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionInteractor> create(
      VersionModule module, Provider<IVersionService> iVersionServiceProvider) {
    return new VersionModule_ProvideVersionInteractorFactory(module, iVersionServiceProvider);
  }
}
