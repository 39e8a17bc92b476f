/*
 * Wires a NewsReplyActivity to its presenter through a chain of providers. The Builder collects a
 * NewsReplyPresenterModule, a NewsModule and an AppComponent, and the private constructor turns
 * them into providers. Retrofit feeds the news and user service providers, those feed the
 * interactor provider, and the interactor together with the activity provider feeds the presenter
 * provider. The members injector then puts that presenter into the activity. Only the activity and
 * presenter providers are wrapped in ScopedProvider, so one component instance gives the same
 * presenter to inject and to getPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.news;

import com.zenmelia.zenmelia.activity.news.NewsReplyActivity;
import com.zenmelia.zenmelia.activity.news.NewsReplyActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideNewsInteractorFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.news.NewsReplyPresenterModule;
import com.zenmelia.zenmelia.pmodule.news.NewsReplyPresenterModule_ProvideNewsReplyActivityFactory;
import com.zenmelia.zenmelia.pmodule.news.NewsReplyPresenterModule_ProvideNewsReplyActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsReplyActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNewsReplyActivityPresenterComponent implements NewsReplyActivityPresenterComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<NewsInteractor> provideNewsInteractorProvider;

  private Provider<NewsReplyActivity> provideNewsReplyActivityProvider;

  private Provider<NewsReplyActivityPresenter> provideNewsReplyActivityPresenterProvider;

  private MembersInjector<NewsReplyActivity> newsReplyActivityMembersInjector;

  /**
   * Private, so an instance only comes from builder().build(), which has already rejected a
   * missing presenter module or AppComponent; initialize can therefore read the builder fields
   * without null checks.
   */
  private DaggerNewsReplyActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of the assignments below matters: each factory is handed provider fields that were
   * assigned earlier, so moving a line below one that uses its field would pass null into that
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first value it gets, so the presenter is always built with the one
    // activity held by the presenter module for the life of this component.
    this.provideNewsReplyActivityProvider = ScopedProvider.create(NewsReplyPresenterModule_ProvideNewsReplyActivityFactory.create(builder.newsReplyPresenterModule));

    // Both service providers receive this same Retrofit provider, so any change to how Retrofit is
    // built reaches the news and the user service together.
    this.provideRetrofitProvider = NewsModule_ProvideRetrofitFactory.create(builder.newsModule);

    this.provideINewsServiceProvider = NewsModule_ProvideINewsServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    this.provideIUserServiceProvider = NewsModule_ProvideIUserServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    this.provideNewsInteractorProvider =
        NewsModule_ProvideNewsInteractorFactory.create(
            builder.newsModule, provideINewsServiceProvider, provideIUserServiceProvider);

    // Scoped, so calling inject and then getPresenter returns the very presenter already set on
    // the activity rather than a second one built on its own interactor.
    this.provideNewsReplyActivityPresenterProvider = ScopedProvider.create(NewsReplyPresenterModule_ProvideNewsReplyActivityPresenterFactory.create(builder.newsReplyPresenterModule, provideNewsReplyActivityProvider, provideNewsInteractorProvider));

    // The noOp injector stands for the activity's supertypes, so only the members declared on
    // NewsReplyActivity itself are filled, taking the scoped presenter.
    this.newsReplyActivityMembersInjector = NewsReplyActivity_MembersInjector.create(MembersInjectors.noOp(), provideNewsReplyActivityPresenterProvider);
  }

  @Override
  public NewsReplyActivity inject(NewsReplyActivity ativity) {
    newsReplyActivityMembersInjector.injectMembers(ativity);
    return ativity;
  }

  @Override
  public NewsReplyActivityPresenter getPresenter() {
    return provideNewsReplyActivityPresenterProvider.get();
  }

  public static final class Builder {
    private NewsReplyPresenterModule newsReplyPresenterModule;

    private NewsModule newsModule;

    private AppComponent appComponent;
  
    private Builder() {}
  
    /**
     * Only newsModule has a default: if it was never set, a new NewsModule is made here. A builder
     * with just the presenter module set fails with IllegalStateException on the AppComponent
     * check.
     */
    public NewsReplyActivityPresenterComponent build() {
      if (newsReplyPresenterModule == null) {
        throw new IllegalStateException("newsReplyPresenterModule must be set");
      }
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerNewsReplyActivityPresenterComponent(this);
    }
  
    /**
     * Each setter throws NullPointerException at once on null, and calling a setter twice keeps
     * the last value.
     */
    public Builder newsReplyPresenterModule(NewsReplyPresenterModule newsReplyPresenterModule) {
      if (newsReplyPresenterModule == null) {
        throw new NullPointerException("newsReplyPresenterModule");
      }
      this.newsReplyPresenterModule = newsReplyPresenterModule;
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
