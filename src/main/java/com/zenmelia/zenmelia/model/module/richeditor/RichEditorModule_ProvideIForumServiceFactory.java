/*
 * Exposes RichEditorModule.provideIForumService as a Provider. Each get() pulls a Retrofit from
 * retrofitProvider and returns the forum service the module builds from it.
 */
package com.zenmelia.zenmelia.model.module.richeditor;

import com.zenmelia.zenmelia.model.iservice.forum.IForumService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RichEditorModule_ProvideIForumServiceFactory
    implements Factory<IForumService> {
  private final RichEditorModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RichEditorModule_ProvideIForumServiceFactory(
      RichEditorModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IForumService get() {
    IForumService provided = module.provideIForumService(retrofitProvider.get());
    // Guards the module contract: a null result becomes a NullPointerException, so get() never
    // returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IForumService> create(
      RichEditorModule module, Provider<Retrofit> retrofitProvider) {
    // Static counterpart of the constructor; the module and provider are stored and only used once
    // get() is called.
    return new RichEditorModule_ProvideIForumServiceFactory(module, retrofitProvider);
  }
}
