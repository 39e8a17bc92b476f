/*
 * Builds the object graph for the topic info screen. A Builder collects the modules, and
 * initialize links providers from a Retrofit instance through a news service and a user service to
 * a news interactor, which feeds the topic info presenter together with the activity. Only the
 * activity and presenter providers cache their result, so inject and getPresenter on one component
 * share one presenter. Callers must set topicInfoPresenterModule and appComponent on builder()
 * before build().
 */
package com.zenmelia.zenmelia.pcomponent.topic;

import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity;
import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.news.NewsModule;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideNewsInteractorFactory;
import com.zenmelia.zenmelia.model.module.news.NewsModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.topic.TopicInfoPresenterModule;
import com.zenmelia.zenmelia.pmodule.topic.TopicInfoPresenterModule_ProvideTopicInfoFactory;
import com.zenmelia.zenmelia.pmodule.topic.TopicInfoPresenterModule_ProvideTopicInfoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.topic.TopicInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each instance holds its own providers, so two components built separately produce two different
 * presenters.
 */
public final class DaggerTopicInfoPresenterComponent implements TopicInfoPresenterComponent {
  private MembersInjector<TopicInfoActivity> topicInfoActivityMembersInjector;
  private Provider<TopicInfoActivity> provideTopicInfoProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<INewsService> provideINewsServiceProvider;
  private Provider<IUserService> provideIUserServiceProvider;
  private Provider<NewsInteractor> provideNewsInteractorProvider;
  /**
   * ScopedProvider builds the presenter on the first get() and returns that same object on every
   * later call.
   */
  private Provider<TopicInfoPresenter> provideTopicInfoPresenterProvider;

  /**
   * Private so instances come only through Builder.build() after its checks.
   */
  private DaggerTopicInfoPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each provider is created before the factories that receive it; moving a line above its inputs
   * would pass a null provider. For example, the interactor factory takes both service providers,
   * and each of those takes the Retrofit provider.
   */
  private void initialize(final Builder builder) {
    this.provideTopicInfoProvider = ScopedProvider.create(TopicInfoPresenterModule_ProvideTopicInfoFactory.create(builder.topicInfoPresenterModule));
    // Unscoped, so each service's get() calls the news module for a Retrofit again.
    this.provideRetrofitProvider = NewsModule_ProvideRetrofitFactory.create(builder.newsModule);
    this.provideINewsServiceProvider = NewsModule_ProvideINewsServiceFactory.create(builder.newsModule, provideRetrofitProvider);
    this.provideIUserServiceProvider = NewsModule_ProvideIUserServiceFactory.create(builder.newsModule, provideRetrofitProvider);
    this.provideNewsInteractorProvider = NewsModule_ProvideNewsInteractorFactory.create(builder.newsModule, provideINewsServiceProvider, provideIUserServiceProvider);
    // Because this provider caches, the interactor and services below it are built at most once
    // per component, on the first presenter request.
    this.provideTopicInfoPresenterProvider = ScopedProvider.create(TopicInfoPresenterModule_ProvideTopicInfoPresenterFactory.create(builder.topicInfoPresenterModule, provideTopicInfoProvider, provideNewsInteractorProvider));
    // With the noOp() supertype injector, only the scoped presenter provider supplies the
    // activity's members.
    this.topicInfoActivityMembersInjector = TopicInfoActivity_MembersInjector.create(MembersInjectors.noOp(), provideTopicInfoPresenterProvider);
  }

  @Override
  public TopicInfoActivity inject(TopicInfoActivity topicInfoActivity) {
    // Injects into the given activity and hands the same instance back for chaining.
    topicInfoActivityMembersInjector.injectMembers(topicInfoActivity);
    return topicInfoActivity;
  }

  @Override
  public TopicInfoPresenter getPresenter() {
    // Yields the same object that inject put into the activity, since both share the scoped
    // provider.
    return provideTopicInfoPresenterProvider.get();
  }

  /**
   * Setters throw a NullPointerException on null right away; build() reports required modules that
   * were never set.
   */
  public static final class Builder {
    private AppComponent appComponent;
    private TopicInfoPresenterModule topicInfoPresenterModule;
    private NewsModule newsModule;
  
    private Builder() {  
    }
  
    /**
     * With nothing set, the topic module error is raised first. A missing NewsModule is filled
     * with a new default instance rather than treated as an error.
     */
    public TopicInfoPresenterComponent build() {  
      if (topicInfoPresenterModule == null) {
        throw new IllegalStateException("topicInfoPresenterModule must be set");
      }
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      // Unlike the news module, there is no default here, so an unset appComponent fails with an
      // IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerTopicInfoPresenterComponent(this);
    }
  
    public Builder topicInfoPresenterModule(TopicInfoPresenterModule topicInfoPresenterModule) {
      if (topicInfoPresenterModule == null) {
        throw new NullPointerException("topicInfoPresenterModule");
      }
      this.topicInfoPresenterModule = topicInfoPresenterModule;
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
