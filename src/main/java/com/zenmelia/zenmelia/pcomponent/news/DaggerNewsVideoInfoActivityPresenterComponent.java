/*
 * Connects a NewsVideoInfoActivity to its presenter in the same layered way as the reply screen.
 * The Builder gathers a NewsVideoInfoPresenterModule, a NewsModule and an AppComponent, and
 * construction turns them into providers: Retrofit leads to the news and user services, those lead
 * to the interactor, and the interactor plus the activity lead to the presenter. A members
 * injector then places that presenter into the activity. The activity and presenter providers are
 * held in ScopedProvider, so each component instance serves a single presenter to both inject and
 * getPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.news;

import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideNewsInteractorFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.news.NewsVideoInfoPresenterModule;
import com.zenmelia.zenmelia.pmodule.news.NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityFactory;
import com.zenmelia.zenmelia.pmodule.news.NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsVideoInfoActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNewsVideoInfoActivityPresenterComponent implements NewsVideoInfoActivityPresenterComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<NewsInteractor> provideNewsInteractorProvider;

  private Provider<NewsVideoInfoActivity> provideNewsVideoInfoActivityProvider;

  private Provider<NewsVideoInfoActivityPresenter> provideNewsVideoInfoActivityPresenterProvider;

  private MembersInjector<NewsVideoInfoActivity> newsVideoInfoActivityMembersInjector;

  /**
   * Reachable only through builder().build(), so the builder's required fields are known to be set
   * when initialize reads them.
   */
  private DaggerNewsVideoInfoActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order, because each factory captures provider fields set before
   * it; a provider read before its assignment would still be null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The scoped activity provider caches its first result, tying the presenter to the single
    // activity the presenter module holds.
    this.provideNewsVideoInfoActivityProvider = ScopedProvider.create(NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityFactory.create(builder.newsVideoInfoPresenterModule));

    // One Retrofit provider is shared by the news and user service providers assigned next.
    this.provideRetrofitProvider = NewsModule_ProvideRetrofitFactory.create(builder.newsModule);

    this.provideINewsServiceProvider = NewsModule_ProvideINewsServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    this.provideIUserServiceProvider = NewsModule_ProvideIUserServiceFactory.create(builder.newsModule, provideRetrofitProvider);

    // The interactor provider is not wrapped in ScopedProvider here, unlike the presenter that
    // consumes it.
    this.provideNewsInteractorProvider =
        NewsModule_ProvideNewsInteractorFactory.create(
            builder.newsModule, provideINewsServiceProvider, provideIUserServiceProvider);

    // Caching here means getPresenter hands back the same presenter that inject placed on the
    // activity, for as long as this component lives.
    this.provideNewsVideoInfoActivityPresenterProvider = ScopedProvider.create(NewsVideoInfoPresenterModule_ProvideNewsVideoInfoActivityPresenterFactory.create(builder.newsVideoInfoPresenterModule, provideNewsVideoInfoActivityProvider, provideNewsInteractorProvider));

    // With the noOp supertype injector, only members declared on NewsVideoInfoActivity itself
    // receive values, the scoped presenter among them.
    this.newsVideoInfoActivityMembersInjector = NewsVideoInfoActivity_MembersInjector.create(MembersInjectors.noOp(), provideNewsVideoInfoActivityPresenterProvider);
  }

  @Override
  public NewsVideoInfoActivity inject(NewsVideoInfoActivity activity) {
    newsVideoInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public NewsVideoInfoActivityPresenter getPresenter() {
    return provideNewsVideoInfoActivityPresenterProvider.get();
  }

  public static final class Builder {
    private NewsVideoInfoPresenterModule newsVideoInfoPresenterModule;

    private NewsModule newsModule;

    private AppComponent appComponent;
  
    private Builder() {}
  
    /**
     * A missing newsModule is replaced with a fresh NewsModule, while a missing presenter module
     * or AppComponent stops the build with IllegalStateException.
     */
    public NewsVideoInfoActivityPresenterComponent build() {
      if (newsVideoInfoPresenterModule == null) {
        throw new IllegalStateException("newsVideoInfoPresenterModule must be set");
      }
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerNewsVideoInfoActivityPresenterComponent(this);
    }
  
    /**
     * Passing null throws NullPointerException right away instead of failing later in build; a
     * repeated call overwrites the earlier module.
     */
    public Builder newsVideoInfoPresenterModule(NewsVideoInfoPresenterModule newsVideoInfoPresenterModule) {
      if (newsVideoInfoPresenterModule == null) {
        throw new NullPointerException("newsVideoInfoPresenterModule");
      }
      this.newsVideoInfoPresenterModule = newsVideoInfoPresenterModule;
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
