/*
 * Builds the object graph for the splash screen. A Builder collects the modules, and initialize
 * links a chain of providers: a Retrofit instance feeds three services, those feed a user
 * interactor, and the interactor and the activity feed the splash presenter. Only the activity and
 * presenter providers cache their result, so inject and getPresenter on one component share a
 * single presenter. Callers must get a builder(), set splashPresenterModule and appComponent, and
 * call build() before using the component.
 */
package com.zenmelia.zenmelia.pcomponent.splash;

import com.zenmelia.zenmelia.activity.splash.SplashActivity;
import com.zenmelia.zenmelia.activity.splash.SplashActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.splash.SplashPresenterModule;
import com.zenmelia.zenmelia.pmodule.splash.SplashPresenterModule_ProvideSplashActivityFactory;
import com.zenmelia.zenmelia.pmodule.splash.SplashPresenterModule_ProvideSplashActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.splash.SplashActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each instance owns its own provider chain, so a presenter cached here is never shared with
 * another component instance.
 */
public final class DaggerSplashActivityPresenterComponent implements SplashActivityPresenterComponent {
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private Provider<SplashActivity> provideSplashActivityProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<IUserService> provideIUserServiceProvider;
  private Provider<INewsService> provideINewsServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<UserInteractor> provideUserInteractorProvider;
  /**
   * Wrapped in ScopedProvider, so the first get() builds the presenter and every later get() on
   * this component returns that same object.
   */
  private Provider<SplashActivityPresenter> provideSplashActivityPresenterProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked the
   * required modules.
   */
  private DaggerSplashActivityPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is passed into the factories created after it, so moving a
   * line above its inputs would hand a null provider to a factory. For example, the interactor
   * factory takes the three service providers, and each of those takes the Retrofit provider.
   */
  private void initialize(final Builder builder) {
    this.provideSplashActivityProvider = ScopedProvider.create(SplashPresenterModule_ProvideSplashActivityFactory.create(builder.splashPresenterModule));
    // Not cached, so each service provider's get() calls the user module for a Retrofit again;
    // only the scoped presenter limits how often this chain runs.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    // Caching the presenter means the unscoped interactor and service chain beneath it runs at
    // most once per component, when the presenter is first requested.
    this.provideSplashActivityPresenterProvider = ScopedProvider.create(SplashPresenterModule_ProvideSplashActivityPresenterFactory.create(builder.splashPresenterModule, provideSplashActivityProvider, provideUserInteractorProvider));
    // The noOp() injector means nothing is injected for a supertype; the activity receives only
    // what comes from the scoped presenter provider.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(MembersInjectors.noOp(), provideSplashActivityPresenterProvider);
  }

  @Override
  public SplashActivity inject(SplashActivity splashActivity) {
    // Fills the activity's injected members, then returns the same instance so the call can be
    // chained.
    splashActivityMembersInjector.injectMembers(splashActivity);
    return splashActivity;
  }

  @Override
  public SplashActivityPresenter getPresenter() {
    // Returns the same presenter that inject supplies, because both go through the one scoped
    // provider.
    return provideSplashActivityPresenterProvider.get();
  }

  /**
   * Setters reject null at once with a NullPointerException, while build() reports modules that
   * were never set.
   */
  public static final class Builder {
    private AppComponent appComponent;
    private SplashPresenterModule splashPresenterModule;
    private UserModule userModule;
  
    private Builder() {  
    }
  
    /**
     * Checks run in this order, so with nothing set the splash module error is thrown first. A
     * missing UserModule is not an error and is replaced by a new default instance.
     */
    public SplashActivityPresenterComponent build() {  
      if (splashPresenterModule == null) {
        throw new IllegalStateException("splashPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // Required even though a default exists for the user module; leaving it unset fails here
      // with an IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSplashActivityPresenterComponent(this);
    }
  
    public Builder splashPresenterModule(SplashPresenterModule splashPresenterModule) {
      if (splashPresenterModule == null) {
        throw new NullPointerException("splashPresenterModule");
      }
      this.splashPresenterModule = splashPresenterModule;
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
