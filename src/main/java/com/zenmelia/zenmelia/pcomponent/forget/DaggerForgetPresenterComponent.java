/*
 * Creates the graph for the first forgotten-password screen and hands out its presenter.
 * initialize chains providers in dependency order, from the scoped activity provider through
 * UserModule's Retrofit, services and interactor to the scoped presenter provider. Since the
 * presenter provider is scoped, one component instance gives inject and getPresenter the same
 * presenter. Builder.build insists on the Forget presenter module and an AppComponent; UserModule
 * is filled with a new instance when omitted.
 */
package com.zenmelia.zenmelia.pcomponent.forget;

import com.zenmelia.zenmelia.activity.forget.ForgetActivity;
import com.zenmelia.zenmelia.activity.forget.ForgetActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.forget.ForgetPresenterModule;
import com.zenmelia.zenmelia.pmodule.forget.ForgetPresenterModule_ProvideForgetFactory;
import com.zenmelia.zenmelia.pmodule.forget.ForgetPresenterModule_ProvideForgetPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forget.ForgetPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerForgetPresenterComponent implements ForgetPresenterComponent {
  /**
   * Scoped: the module is asked for the activity once per component, and that instance is reused.
   */
  private Provider<ForgetActivity> provideForgetProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<ForgetPresenter> provideForgetPresenterProvider;

  private MembersInjector<ForgetActivity> forgetActivityMembersInjector;

  /**
   * Instances come only from Builder.build, after its required-field checks.
   */
  private DaggerForgetPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideForgetProvider =
        ScopedProvider.create(
            ForgetPresenterModule_ProvideForgetFactory.create(builder.forgetPresenterModule));

    // Unscoped, so each get on this provider, and on the services built from it, goes back to the
    // UserModule.
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(builder.userModule);

    // These steps depend on fields set above them, so their order must stay as is, or a factory
    // would receive a null provider.
    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        UserModule_ProvideINewsServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // Needs the activity and interactor providers, so it comes after both. Wrapping it in
    // ScopedProvider keeps a single presenter.
    this.provideForgetPresenterProvider =
        ScopedProvider.create(
            ForgetPresenterModule_ProvideForgetPresenterFactory.create(
                builder.forgetPresenterModule,
                provideForgetProvider,
                provideUserInteractorProvider));

    // noOp handles the supertype's members, which inject nothing here. The activity's own fields
    // are filled from the scoped presenter provider.
    this.forgetActivityMembersInjector =
        ForgetActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideForgetPresenterProvider);
  }

  @Override
  public ForgetActivity inject(ForgetActivity activity) {
    // Injects the activity's fields and returns the same object, so the call can be chained.
    forgetActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ForgetPresenter getPresenter() {
    // Returns the cached presenter, identical to the one injected into the activity.
    return provideForgetPresenterProvider.get();
  }

  public static final class Builder {
    private ForgetPresenterModule forgetPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The presenter module is checked first, UserModule is defaulted to a new instance, and the
     * AppComponent is checked last.
     */
    public ForgetPresenterComponent build() {
      if (forgetPresenterModule == null) {
        throw new IllegalStateException("forgetPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForgetPresenterComponent(this);
    }

    /**
     * Rejects null immediately, naming the parameter, rather than failing later at build.
     */
    public Builder forgetPresenterModule(ForgetPresenterModule forgetPresenterModule) {
      if (forgetPresenterModule == null) {
        throw new NullPointerException("forgetPresenterModule");
      }
      this.forgetPresenterModule = forgetPresenterModule;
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
