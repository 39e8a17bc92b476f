/*
 * Wires the news classification screen. The Builder gathers its modules, and initialize links a
 * scoped activity provider and an unscoped chain of Retrofit, news and user services and
 * interactor into one scoped presenter. That presenter is handed out by getPresenter and written
 * into the activity by inject. Only the activity and presenter are cached. Every other get
 * recomputes through the modules that were captured during initialize.
 */
package com.zenmelia.zenmelia.pcomponent.news;

import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity;
import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideNewsInteractorFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.news.NewsClassifyPresenterModule;
import com.zenmelia.zenmelia.pmodule.news.NewsClassifyPresenterModule_ProvideNewsClassifyFactory;
import com.zenmelia.zenmelia.pmodule.news.NewsClassifyPresenterModule_ProvideNewsClassifyPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsClassifyPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNewsClassifyPresenterComponent implements NewsClassifyPresenterComponent {
  private Provider<NewsClassifyActivity> provideNewsClassifyProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<NewsInteractor> provideNewsInteractorProvider;

  private Provider<NewsClassifyPresenter> provideNewsClassifyPresenterProvider;

  private MembersInjector<NewsClassifyActivity> newsClassifyActivityMembersInjector;

  private DaggerNewsClassifyPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter factory reads this provider, so it is assigned first. Caching it ensures the
    // presenter sees a single activity instance.
    this.provideNewsClassifyProvider =
        ScopedProvider.create(
            NewsClassifyPresenterModule_ProvideNewsClassifyFactory.create(
                builder.newsClassifyPresenterModule));

    // One unscoped provider serves both service factories. Each service creation requests a
    // Retrofit from the module again.
    this.provideRetrofitProvider = NewsModule_ProvideRetrofitFactory.create(builder.newsModule);

    this.provideINewsServiceProvider =
        NewsModule_ProvideINewsServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        NewsModule_ProvideIUserServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    // Every get yields a new interactor built from a fresh news service and a fresh user service.
    this.provideNewsInteractorProvider =
        NewsModule_ProvideNewsInteractorFactory.create(
            builder.newsModule, provideINewsServiceProvider, provideIUserServiceProvider);

    // This depends on both providers above, so it is assigned after them. Being scoped, it creates
    // at most one presenter per component.
    this.provideNewsClassifyPresenterProvider =
        ScopedProvider.create(
            NewsClassifyPresenterModule_ProvideNewsClassifyPresenterFactory.create(
                builder.newsClassifyPresenterModule,
                provideNewsClassifyProvider,
                provideNewsInteractorProvider));

    // Nothing is injected for supertypes. The presenter field is filled from the cached presenter
    // provider.
    this.newsClassifyActivityMembersInjector =
        NewsClassifyActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideNewsClassifyPresenterProvider);
  }

  /**
   * Returns its argument after filling it, so a caller can chain on the result.
   */
  @Override
  public NewsClassifyActivity inject(NewsClassifyActivity fragment) {
    newsClassifyActivityMembersInjector.injectMembers(fragment);
    return fragment;
  }

  /**
   * The first call creates the presenter. Later calls return the same object.
   */
  @Override
  public NewsClassifyPresenter getPresenter() {
    return provideNewsClassifyPresenterProvider.get();
  }

  /**
   * Null is rejected by each setter. Values that are still unset are caught only when build runs.
   */
  public static final class Builder {
    private NewsClassifyPresenterModule newsClassifyPresenterModule;

    private NewsModule newsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * With both the presenter module and AppComponent missing, the first exception names
     * newsClassifyPresenterModule. NewsModule silently falls back to a new default instance.
     */
    public NewsClassifyPresenterComponent build() {
      if (newsClassifyPresenterModule == null) {
        throw new IllegalStateException("newsClassifyPresenterModule must be set");
      }
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerNewsClassifyPresenterComponent(this);
    }

    public Builder newsClassifyPresenterModule(
        NewsClassifyPresenterModule newsClassifyPresenterModule) {
      if (newsClassifyPresenterModule == null) {
        throw new NullPointerException("newsClassifyPresenterModule");
      }
      this.newsClassifyPresenterModule = newsClassifyPresenterModule;
      return this;
    }

    public Builder newsModule(NewsModule newsModule) {
      if (newsModule == null) {
        throw new NullPointerException("newsModule");
      }
      this.newsModule = newsModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
