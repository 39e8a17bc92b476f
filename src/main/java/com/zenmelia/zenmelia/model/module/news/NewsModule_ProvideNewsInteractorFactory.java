/*
 * Builds a NewsInteractor on each get() call. It first obtains an INewsService and then an
 * IUserService from their providers, and hands both to NewsModule.provideNewsInteractor. The
 * factory holds no instance, so every call runs the module method again.
 */
package com.zenmelia.zenmelia.model.module.news;

import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsModule_ProvideNewsInteractorFactory implements Factory<NewsInteractor> {
  private final NewsModule module;

  private final Provider<INewsService> iNewsServiceProvider;

  private final Provider<IUserService> iUserServiceProvider;

  public NewsModule_ProvideNewsInteractorFactory(
      NewsModule module,
      Provider<INewsService> iNewsServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    this.module = module;
    this.iNewsServiceProvider = iNewsServiceProvider;
    this.iUserServiceProvider = iUserServiceProvider;
  }

  @Override
  public NewsInteractor get() {
    // Java evaluates arguments left to right, so the news service provider is queried before the
    // user service provider; a failure in the first stops the second from being called.
    NewsInteractor provided =
        module.provideNewsInteractor(iNewsServiceProvider.get(), iUserServiceProvider.get());
    // A null interactor is refused with a NullPointerException rather than returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewsInteractor> create(
      NewsModule module,
      Provider<INewsService> iNewsServiceProvider,
      Provider<IUserService> iUserServiceProvider) {
    // Captures the module and both providers without calling them; resolution is deferred to
    // get().
    return new NewsModule_ProvideNewsInteractorFactory(
        module, iNewsServiceProvider, iUserServiceProvider);
  }
}
