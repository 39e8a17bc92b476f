/*
 * Dagger factory that builds VersionInteractorImpl from a single IVersionService provider. create
 * wraps the provider; get reads a service from it and constructs a new interactor on each call.
 */
package com.zenmelia.zenmelia.model.serviceimpl.version;

import com.zenmelia.zenmelia.model.iservice.version.IVersionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionInteractorImpl_Factory implements Factory<VersionInteractorImpl> {
  private final Provider<IVersionService> iVersionServiceProvider;

  public VersionInteractorImpl_Factory(Provider<IVersionService> iVersionServiceProvider) {
    this.iVersionServiceProvider = iVersionServiceProvider;
  }

  @Override
  public VersionInteractorImpl get() {
    return new VersionInteractorImpl(iVersionServiceProvider.get());
  }

  public static Factory<VersionInteractorImpl> create(
      Provider<IVersionService> iVersionServiceProvider) {
    return new VersionInteractorImpl_Factory(iVersionServiceProvider);
  }
}
