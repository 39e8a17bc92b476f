/*
 * Produces a RichEditorInteractor on each get() call. It resolves an IForumService and then an
 * INewsService from their providers and passes them, in that order, to
 * RichEditorModule.provideRichEditorInteractor. No result is stored, so repeated calls invoke the
 * module again.
 */
package com.zenmelia.zenmelia.model.module.richeditor;

import com.zenmelia.zenmelia.model.interactor.richeditor.RichEditorInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichEditorModule_ProvideRichEditorInteractorFactory
    implements Factory<RichEditorInteractor> {
  private final RichEditorModule module;

  private final Provider<IForumService> iForumServiceProvider;

  private final Provider<INewsService> iNewsServiceProvider;

  public RichEditorModule_ProvideRichEditorInteractorFactory(
      RichEditorModule module,
      Provider<IForumService> iForumServiceProvider,
      Provider<INewsService> iNewsServiceProvider) {
    this.module = module;
    this.iForumServiceProvider = iForumServiceProvider;
    this.iNewsServiceProvider = iNewsServiceProvider;
  }

  @Override
  public RichEditorInteractor get() {
    // The forum provider is called before the news provider because Java evaluates arguments left
    // to right; if the forum provider throws, the news provider is never reached.
    RichEditorInteractor provided =
        module.provideRichEditorInteractor(
            iForumServiceProvider.get(), iNewsServiceProvider.get());
    // The module method is declared non-nullable, so a null result fails fast with a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RichEditorInteractor> create(
      RichEditorModule module,
      Provider<IForumService> iForumServiceProvider,
      Provider<INewsService> iNewsServiceProvider) {
    // Equivalent to the constructor: the module and both providers are held, not called, until
    // get().
    return new RichEditorModule_ProvideRichEditorInteractorFactory(
        module, iForumServiceProvider, iNewsServiceProvider);
  }
}
