/*
 * Assembles dependencies for the news detail screen. Builder gathers a presenter module, an
 * optional NewsModule and an AppComponent, then initialize connects providers in dependency order.
 * The Retrofit and services feed the interactor, and the interactor and cached activity feed one
 * cached presenter. inject writes that presenter into the activity, and getPresenter returns the
 * same object. The unscoped providers build a new object on every request.
 */
package com.zenmelia.zenmelia.pcomponent.news;

import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideNewsInteractorFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.news.NewsInfoPresenterModule;
import com.zenmelia.zenmelia.pmodule.news.NewsInfoPresenterModule_ProvideNewsInfoActivityFactory;
import com.zenmelia.zenmelia.pmodule.news.NewsInfoPresenterModule_ProvideNewsInfoActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsInfoActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNewsInfoActivityPresenterComponent
    implements NewsInfoActivityPresenterComponent {
  private Provider<NewsInfoActivity> provideNewsInfoActivityProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<NewsInteractor> provideNewsInteractorProvider;

  private Provider<NewsInfoActivityPresenter> provideNewsInfoActivityPresenterProvider;

  private MembersInjector<NewsInfoActivity> newsInfoActivityMembersInjector;

  private DaggerNewsInfoActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wrapping this provider in ScopedProvider makes the presenter receive the same activity that
    // this module provides on the first request.
    this.provideNewsInfoActivityProvider =
        ScopedProvider.create(
            NewsInfoPresenterModule_ProvideNewsInfoActivityFactory.create(
                builder.newsInfoPresenterModule));

    // Shared by both service factories. Since it is not cached, each service build asks the module
    // for a Retrofit again.
    this.provideRetrofitProvider = NewsModule_ProvideRetrofitFactory.create(builder.newsModule);

    this.provideINewsServiceProvider =
        NewsModule_ProvideINewsServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        NewsModule_ProvideIUserServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    // Not cached, so each request produces an interactor backed by newly provided services.
    this.provideNewsInteractorProvider =
        NewsModule_ProvideNewsInteractorFactory.create(
            builder.newsModule, provideINewsServiceProvider, provideIUserServiceProvider);

    // Assigned after its inputs exist. ScopedProvider stores the first presenter, so inject and
    // getPresenter share it.
    this.provideNewsInfoActivityPresenterProvider =
        ScopedProvider.create(
            NewsInfoPresenterModule_ProvideNewsInfoActivityPresenterFactory.create(
                builder.newsInfoPresenterModule,
                provideNewsInfoActivityProvider,
                provideNewsInteractorProvider));

    // The noOp injector leaves inherited members untouched. The presenter for the activity's own
    // field comes from the cached provider.
    this.newsInfoActivityMembersInjector =
        NewsInfoActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideNewsInfoActivityPresenterProvider);
  }

  /**
   * Gives back the same activity, with its members populated.
   */
  @Override
  public NewsInfoActivity inject(NewsInfoActivity activity) {
    newsInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * The presenter is created on the first call and reused on every call after that.
   */
  @Override
  public NewsInfoActivityPresenter getPresenter() {
    return provideNewsInfoActivityPresenterProvider.get();
  }

  /**
   * A null argument fails immediately in each setter. Unset values are detected in build.
   */
  public static final class Builder {
    private NewsInfoPresenterModule newsInfoPresenterModule;

    private NewsModule newsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The presenter module is checked first, then NewsModule defaults to a new instance, then
     * AppComponent is checked. Missing either required value throws IllegalStateException.
     */
    public NewsInfoActivityPresenterComponent build() {
      if (newsInfoPresenterModule == null) {
        throw new IllegalStateException("newsInfoPresenterModule must be set");
      }
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerNewsInfoActivityPresenterComponent(this);
    }

    public Builder newsInfoPresenterModule(NewsInfoPresenterModule newsInfoPresenterModule) {
      if (newsInfoPresenterModule == null) {
        throw new NullPointerException("newsInfoPresenterModule");
      }
      this.newsInfoPresenterModule = newsInfoPresenterModule;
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
