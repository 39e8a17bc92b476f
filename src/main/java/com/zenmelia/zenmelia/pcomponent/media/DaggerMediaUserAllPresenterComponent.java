/*
 * Builds the object graph for the media user-all screen. A Builder collects two modules and an
 * AppComponent, the private constructor runs initialize once to chain the providers, and inject or
 * getPresenter then pull objects through that chain. The Retrofit, service and interactor
 * providers are unscoped, so each get runs the module method again. The activity and presenter
 * providers are wrapped in ScopedProvider and return one instance for the life of this component.
 * Module references are captured into the factories during initialize, so changing the Builder
 * after build has no effect on a component already built.
 */
package com.zenmelia.zenmelia.pcomponent.media;

import com.zenmelia.zenmelia.activity.user.MediaUserAllActivity;
import com.zenmelia.zenmelia.activity.user.MediaUserAllActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideNewsInteractorFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.user.MediaUserAllPresenterModule;
import com.zenmelia.zenmelia.pmodule.user.MediaUserAllPresenterModule_ProvideMediaUserAllFactory;
import com.zenmelia.zenmelia.pmodule.user.MediaUserAllPresenterModule_ProvideMediaUserAllPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.user.MediaUserAllPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMediaUserAllPresenterComponent implements MediaUserAllPresenterComponent {
  private Provider<MediaUserAllActivity> provideMediaUserAllProvider;

  private Provider<MediaUserAllPresenter> provideMediaUserAllPresenterProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<NewsInteractor> provideNewsInteractorProvider;

  private MembersInjector<MediaUserAllActivity> mediaUserAllActivityMembersInjector;

  private DaggerMediaUserAllPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter factory below needs this activity, so it is created first. Caching it keeps
    // the presenter bound to one activity object.
    this.provideMediaUserAllProvider =
        ScopedProvider.create(
            MediaUserAllPresenterModule_ProvideMediaUserAllFactory.create(
                builder.mediaUserAllPresenterModule));

    // Both service providers share this one provider object. Because it is unscoped, each service
    // creation asks the module for a Retrofit again.
    this.provideRetrofitProvider = NewsModule_ProvideRetrofitFactory.create(builder.newsModule);

    this.provideINewsServiceProvider =
        NewsModule_ProvideINewsServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        NewsModule_ProvideIUserServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    // Unscoped, so every get builds a new interactor from freshly provided news and user services.
    this.provideNewsInteractorProvider =
        NewsModule_ProvideNewsInteractorFactory.create(
            builder.newsModule, provideINewsServiceProvider, provideIUserServiceProvider);

    // It must come after the activity and interactor providers it takes. ScopedProvider makes
    // getPresenter and injection share one presenter.
    this.provideMediaUserAllPresenterProvider =
        ScopedProvider.create(
            MediaUserAllPresenterModule_ProvideMediaUserAllPresenterFactory.create(
                builder.mediaUserAllPresenterModule,
                provideMediaUserAllProvider,
                provideNewsInteractorProvider));

    // noOp covers the supertype members, where nothing is injected. The activity's own members are
    // fed from the scoped presenter provider.
    this.mediaUserAllActivityMembersInjector =
        MediaUserAllActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideMediaUserAllPresenterProvider);
  }

  /**
   * Returns the same instance it was given, after its members are filled.
   */
  @Override
  public MediaUserAllActivity inject(MediaUserAllActivity activity) {
    mediaUserAllActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * The first call creates the presenter together with its activity and interactor. Later calls
   * return that cached object.
   */
  @Override
  public MediaUserAllPresenter getPresenter() {
    return provideMediaUserAllPresenterProvider.get();
  }

  /**
   * Setters reject null at once with NullPointerException. build reports values that were never
   * set.
   */
  public static final class Builder {
    private MediaUserAllPresenterModule mediaUserAllPresenterModule;

    private NewsModule newsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in order, so with nothing set the message names mediaUserAllPresenterModule.
     * A missing NewsModule is replaced by a new default instance. AppComponent must be set even
     * though initialize does not read it.
     */
    public MediaUserAllPresenterComponent build() {
      if (mediaUserAllPresenterModule == null) {
        throw new IllegalStateException("mediaUserAllPresenterModule must be set");
      }
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMediaUserAllPresenterComponent(this);
    }

    public Builder mediaUserAllPresenterModule(
        MediaUserAllPresenterModule mediaUserAllPresenterModule) {
      if (mediaUserAllPresenterModule == null) {
        throw new NullPointerException("mediaUserAllPresenterModule");
      }
      this.mediaUserAllPresenterModule = mediaUserAllPresenterModule;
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
