/*
 * Builds the object graph for the fast login screen. The builder collects the modules, and
 * initialize wires a chain of providers: Retrofit, then three services, then a user interactor,
 * then the presenter, which inject hands to the activity. The activity and presenter providers are
 * wrapped in ScopedProvider, so each component instance creates them once and reuses them. The
 * Retrofit, service and interactor providers keep no cache here. A component can only come from
 * builder().build(), because the constructor is private and build checks the required modules
 * first.
 */
package com.zenmelia.zenmelia.pcomponent.login;

import com.zenmelia.zenmelia.activity.login.FastLoginActivity;
import com.zenmelia.zenmelia.activity.login.FastLoginActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.login.FastLoginPresenterModule;
import com.zenmelia.zenmelia.pmodule.login.FastLoginPresenterModule_ProvideFastLoginFactory;
import com.zenmelia.zenmelia.pmodule.login.FastLoginPresenterModule_ProvideFastLoginPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.login.FastLoginPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerFastLoginPresenterComponent implements FastLoginPresenterComponent {
  /**
   * Scoped: hands out the same activity object from the presenter module for the life of this
   * component.
   */
  private Provider<FastLoginActivity> provideFastLoginProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Scoped: created on the first get() from the activity and a user interactor, then returned
   * unchanged on every later call.
   */
  private Provider<FastLoginPresenter> provideFastLoginPresenterProvider;

  /**
   * Sets the presenter on an activity; the no-op parent injector means nothing is injected for
   * superclasses.
   */
  private MembersInjector<FastLoginActivity> fastLoginActivityMembersInjector;

  private DaggerFastLoginPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order matters, because each factory takes providers assigned on earlier lines. Moving a
   * line up would pass a null provider in. Nothing is created here; objects are made only when
   * get() is first called.
   */
  private void initialize(final Builder builder) {  
    this.provideFastLoginProvider = ScopedProvider.create(FastLoginPresenterModule_ProvideFastLoginFactory.create(builder.fastLoginPresenterModule));
    // The three services share this provider, which is not cached here, so each service creation
    // asks the module for a Retrofit again.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    this.provideFastLoginPresenterProvider = ScopedProvider.create(FastLoginPresenterModule_ProvideFastLoginPresenterFactory.create(builder.fastLoginPresenterModule, provideFastLoginProvider, provideUserInteractorProvider));
    this.fastLoginActivityMembersInjector = FastLoginActivity_MembersInjector.create(MembersInjectors.noOp(), provideFastLoginPresenterProvider);
  }

  @Override
  public FastLoginActivity inject(FastLoginActivity activity) {
    fastLoginActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * The first call runs the whole chain: Retrofit, then the services, then the interactor, then
   * the presenter. A second call returns that same object, which is also the one inject gave the
   * activity.
   */
  @Override
  public FastLoginPresenter getPresenter() {  
    return provideFastLoginPresenterProvider.get();
  }

  public static final class Builder {
    private FastLoginPresenterModule fastLoginPresenterModule;
  
    private UserModule userModule;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * The checks run in order, so a missing presenter module is reported before a missing app
     * component. A missing user module is replaced with a default instead of failing.
     */
    public FastLoginPresenterComponent build() {  
      if (fastLoginPresenterModule == null) {
        throw new IllegalStateException("fastLoginPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFastLoginPresenterComponent(this);
    }
  
    /**
     * Rejects null right away with a NullPointerException; calling it twice keeps the last module.
     */
    public Builder fastLoginPresenterModule(FastLoginPresenterModule fastLoginPresenterModule) {  
      if (fastLoginPresenterModule == null) {
        throw new NullPointerException("fastLoginPresenterModule");
      }
      this.fastLoginPresenterModule = fastLoginPresenterModule;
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
