/*
 * Dagger factory that builds RichEditorInteractorImpl from a forum service provider and a news
 * service provider. create only wraps the two providers; each get call asks both providers for a
 * service and constructs a new interactor with them.
 */
package com.zenmelia.zenmelia.model.serviceimpl.richeditor;

import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichEditorInteractorImpl_Factory implements Factory<RichEditorInteractorImpl> {
  private final Provider<IForumService> iServiceProvider;

  private final Provider<INewsService> iNewsServiceProvider;

  public RichEditorInteractorImpl_Factory(
      Provider<IForumService> iServiceProvider, Provider<INewsService> iNewsServiceProvider) {
    this.iServiceProvider = iServiceProvider;
    this.iNewsServiceProvider = iNewsServiceProvider;
  }

  @Override
  public RichEditorInteractorImpl get() {
    // A new interactor is built on every call; whether the services inside are shared depends on
    // the providers' scopes.
    return new RichEditorInteractorImpl(iServiceProvider.get(), iNewsServiceProvider.get());
  }

  public static Factory<RichEditorInteractorImpl> create(
      Provider<IForumService> iServiceProvider, Provider<INewsService> iNewsServiceProvider) {
    return new RichEditorInteractorImpl_Factory(iServiceProvider, iNewsServiceProvider);
  }
}
