/*
 * Assembles the dependency graph for the login screen and injects its presenter into
 * LoginActivity. initialize chains the providers from a Retrofit source through the user, news and
 * system services into a user interactor, which the presenter factory combines with the activity.
 * Both the activity provider and the presenter provider are ScopedProvider wrappers, so within one
 * component they hold a single instance each. Callers go through builder(), set the presenter
 * module and app component, and call build, which supplies a default UserModule if none was given.
 */
package com.zenmelia.zenmelia.pcomponent.login;

import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.activity.login.LoginActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.login.LoginPresenterModule;
import com.zenmelia.zenmelia.pmodule.login.LoginPresenterModule_ProvideLoginActivityFactory;
import com.zenmelia.zenmelia.pmodule.login.LoginPresenterModule_ProvideLoginActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.login.LoginActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerLoginActivityPresenterComponent implements LoginActivityPresenterComponent {
  /**
   * Cached per component, so the presenter factory always receives the same activity.
   */
  private Provider<LoginActivity> provideLoginActivityProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Cached: built once on the first get() and shared between inject and getPresenter.
   */
  private Provider<LoginActivityPresenter> provideLoginActivityPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginActivityPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each line depends only on providers assigned above it, so reordering would hand a null
   * provider to a factory. This method only wires providers; nothing is instantiated until a get()
   * call.
   */
  private void initialize(final Builder builder) {  
    this.provideLoginActivityProvider = ScopedProvider.create(LoginPresenterModule_ProvideLoginActivityFactory.create(builder.loginPresenterModule));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    // The interactor provider is not scoped here, so each get() builds an interactor from the
    // three service providers again.
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    this.provideLoginActivityPresenterProvider = ScopedProvider.create(LoginPresenterModule_ProvideLoginActivityPresenterFactory.create(builder.loginPresenterModule, provideLoginActivityProvider, provideUserInteractorProvider));
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(MembersInjectors.noOp(), provideLoginActivityPresenterProvider);
  }

  /**
   * Assigns the presenter field on the activity and returns the same activity instance.
   */
  @Override
  public LoginActivity inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
    return loginActivity;
  }

  /**
   * Triggers construction on the first call; repeated calls on one component return the identical
   * presenter.
   */
  @Override
  public LoginActivityPresenter getPresenter() {  
    return provideLoginActivityPresenterProvider.get();
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;
  
    private UserModule userModule;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * Fails with IllegalStateException when the presenter module or the app component is missing,
     * and the presenter module is checked first. userModule alone falls back to a fresh instance.
     */
    public LoginActivityPresenterComponent build() {  
      if (loginPresenterModule == null) {
        throw new IllegalStateException("loginPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerLoginActivityPresenterComponent(this);
    }
  
    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {  
      if (loginPresenterModule == null) {
        throw new NullPointerException("loginPresenterModule");
      }
      this.loginPresenterModule = loginPresenterModule;
      return this;
    }
  
    /**
     * A null argument throws NullPointerException here instead of failing later in build.
     */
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
