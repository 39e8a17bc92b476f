/*
 * Adapts RichEditorModule.provideINewsService to the Provider interface. Every get() requests a
 * Retrofit from retrofitProvider and passes it straight to the module method.
 */
package com.zenmelia.zenmelia.model.module.richeditor;

import com.zenmelia.zenmelia.model.iservice.news.INewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RichEditorModule_ProvideINewsServiceFactory implements Factory<INewsService> {
  private final RichEditorModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RichEditorModule_ProvideINewsServiceFactory(
      RichEditorModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public INewsService get() {
    INewsService provided = module.provideINewsService(retrofitProvider.get());
    // If the module yields null, a NullPointerException is thrown here instead of handing null to
    // the rich editor interactor.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<INewsService> create(
      RichEditorModule module, Provider<Retrofit> retrofitProvider) {
    // Defers all work: the arguments are only kept until get() is invoked.
    return new RichEditorModule_ProvideINewsServiceFactory(module, retrofitProvider);
  }
}
