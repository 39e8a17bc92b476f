/*
 * Builds the objects for the password change screen. The builder collects the two modules and an
 * AppComponent. initialize chains providers from Retrofit through the user, news and system
 * services into a UserInteractor, which feeds a presenter created once per component. inject and
 * getPresenter both read that same cached provider, so they yield one presenter object. Callers
 * must call builder(), set passworChangePresenterModule and appComponent, then call build() before
 * using either method.
 */
package com.zenmelia.zenmelia.pcomponent.pwdchange;

import com.zenmelia.zenmelia.activity.pwdchange.PasswordChangeActivity;
import com.zenmelia.zenmelia.activity.pwdchange.PasswordChangeActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.pwdchange.PassworChangePresenterModule;
import com.zenmelia.zenmelia.pmodule.pwdchange.PassworChangePresenterModule_ProvidePasswordChangeActivityFactory;
import com.zenmelia.zenmelia.pmodule.pwdchange.PassworChangePresenterModule_ProvidePasswordChangePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.pwdchange.PasswordChangePresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPasswordChangePresenterComponent
    implements PasswordChangePresenterComponent {
  /**
   * Fills the activity's injected members. It is built last in initialize because it needs the
   * presenter provider.
   */
  private MembersInjector<PasswordChangeActivity> passwordChangeActivityMembersInjector;

  /**
   * Wrapped in ScopedProvider, so the module's activity is fetched once and reused for every later
   * presenter lookup.
   */
  private Provider<PasswordChangeActivity> providePasswordChangeActivityProvider;

  /**
   * Not scoped, so each of the three service providers that asks for it triggers its own call into
   * UserModule.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<PasswordChangePresenter> providePasswordChangePresenterProvider;

  private DaggerPasswordChangePresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the providers it takes as arguments: Retrofit first, then the
   * services, UserInteractor, the presenter and finally the members injector. Nothing is fetched
   * here; objects are made on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.providePasswordChangeActivityProvider =
        ScopedProvider.create(
            PassworChangePresenterModule_ProvidePasswordChangeActivityFactory.create(
                builder.passworChangePresenterModule));

    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(builder.userModule);

    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        UserModule_ProvideINewsServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    // Takes all three service providers, so building one UserInteractor pulls a Retrofit through
    // each of them.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // Combines the scoped activity provider with the unscoped interactor provider. Because of the
    // ScopedProvider wrapper, the interactor is requested only when the presenter is first made.
    this.providePasswordChangePresenterProvider =
        ScopedProvider.create(
            PassworChangePresenterModule_ProvidePasswordChangePresenterFactory.create(
                builder.passworChangePresenterModule,
                providePasswordChangeActivityProvider,
                provideUserInteractorProvider));

    // noOp is passed as the supertype injector, so only the members declared for
    // PasswordChangeActivity itself are filled, here from the presenter provider.
    this.passwordChangeActivityMembersInjector =
        PasswordChangeActivity_MembersInjector.create(
            MembersInjectors.noOp(), providePasswordChangePresenterProvider);
  }

  /**
   * Returns the activity it was given, so the call can be chained. The first inject or
   * getPresenter on a component creates the presenter.
   */
  @Override
  public PasswordChangeActivity inject(PasswordChangeActivity passwordChangeActivity) {
    passwordChangeActivityMembersInjector.injectMembers(passwordChangeActivity);
    return passwordChangeActivity;
  }

  @Override
  public PasswordChangePresenter getPresenter() {
    return providePasswordChangePresenterProvider.get();
  }

  public static final class Builder {
    private PassworChangePresenterModule passworChangePresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing user module is replaced by a new UserModule, while a missing presenter module or
     * AppComponent stops the build with IllegalStateException. The presenter module is checked
     * first, so with nothing set its message is the one seen.
     */
    public PasswordChangePresenterComponent build() {
      if (passworChangePresenterModule == null) {
        throw new IllegalStateException("passworChangePresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerPasswordChangePresenterComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException rather than waiting for build. A later call
     * replaces an earlier value.
     */
    public Builder passworChangePresenterModule(
        PassworChangePresenterModule passworChangePresenterModule) {
      if (passworChangePresenterModule == null) {
        throw new NullPointerException("passworChangePresenterModule");
      }
      this.passworChangePresenterModule = passworChangePresenterModule;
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
