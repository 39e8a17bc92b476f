/*
 * Builds the content-manage presenter and puts it into a ContentManageActivity. The Builder
 * gathers the modules and AppComponent, and build() validates them and hands itself to the private
 * constructor, whose single initialize call links the providers. Retrofit feeds the user, news and
 * system service providers, those feed a UserInteractor, and the interactor together with the
 * module's activity feeds the presenter. The activity and presenter providers are wrapped in
 * ScopedProvider, so inject and getPresenter share one presenter per component. The UserModule
 * providers stay unwrapped, so every request for them calls the module again.
 */
package com.zenmelia.zenmelia.pcomponent.me.content;

import com.zenmelia.zenmelia.activity.me.content.ContentManageActivity;
import com.zenmelia.zenmelia.activity.me.content.ContentManageActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideUserInteractorFactory;
import com.zenmelia.zenmelia.pmodule.me.content.ContentManagePresenterModule;
import com.zenmelia.zenmelia.pmodule.me.content.ContentManagePresenterModule_ProvideContentManageFactory;
import com.zenmelia.zenmelia.pmodule.me.content.ContentManagePresenterModule_ProvideContentManagePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.content.ContentManagePresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerContentManagePresenterComponent implements ContentManagePresenterComponent {
  /**
   * Scoped: ContentManagePresenterModule is asked for the activity once, and later get() calls
   * return that cached activity to the presenter factory.
   */
  private Provider<ContentManageActivity> provideContentManageProvider;

  /**
   * Unwrapped, so each get() goes back to UserModule; a single UserInteractor build triggers three
   * Retrofit requests, one through each service provider.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Scoped, so the presenter injected into the activity and the one returned by getPresenter are
   * the same object for this component.
   */
  private Provider<ContentManagePresenter> provideContentManagePresenterProvider;

  private MembersInjector<ContentManageActivity> contentManageActivityMembersInjector;

  /**
   * Private, so only Builder.build can call it, after its checks have ensured that both modules
   * are present.
   */
  private DaggerContentManagePresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each factory keeps the provider objects passed to it, so every provider must be assigned
   * before any later line uses it; reordering would pass a still-null field into a dependent
   * factory and break the graph.
   */
  private void initialize(final Builder builder) {  
    this.provideContentManageProvider = ScopedProvider.create(ContentManagePresenterModule_ProvideContentManageFactory.create(builder.contentManagePresenterModule));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    this.provideContentManagePresenterProvider = ScopedProvider.create(ContentManagePresenterModule_ProvideContentManagePresenterFactory.create(builder.contentManagePresenterModule, provideContentManageProvider, provideUserInteractorProvider));
    // With the no-op supertype injector, only ContentManageActivity's own injected fields get
    // values; the raw MembersInjector cast is what lets the untyped no-op match the activity's
    // generic parameter.
    this.contentManageActivityMembersInjector = ContentManageActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideContentManagePresenterProvider);
  }

  @Override
  public ContentManageActivity inject(ContentManageActivity activity) {  
    contentManageActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ContentManagePresenter getPresenter() {  
    return provideContentManagePresenterProvider.get();
  }

  public static final class Builder {
    private ContentManagePresenterModule contentManagePresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Fails with IllegalStateException if contentManagePresenterModule or appComponent was never
     * set; a missing UserModule is created here with its no-arg constructor, so the caller may
     * skip it.
     */
    public ContentManagePresenterComponent build() {  
      if (contentManagePresenterModule == null) {
        throw new IllegalStateException("contentManagePresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerContentManagePresenterComponent(this);
    }

    /**
     * A null argument throws a NullPointerException immediately, so build() only finds null fields
     * for setters that were never called; repeated calls overwrite the earlier value.
     */
    public Builder contentManagePresenterModule(ContentManagePresenterModule contentManagePresenterModule) {  
      if (contentManagePresenterModule == null) {
        throw new NullPointerException("contentManagePresenterModule");
      }
      this.contentManagePresenterModule = contentManagePresenterModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {  
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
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
