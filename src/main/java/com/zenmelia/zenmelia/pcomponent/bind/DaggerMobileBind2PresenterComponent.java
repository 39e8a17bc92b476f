/*
 * Builds the object graph for the mobile binding screen and injects its presenter. initialize
 * creates providers in dependency order: first the activity, then the UserModule's Retrofit, three
 * services and interactor, which all feed the presenter factory. The activity and presenter
 * providers are wrapped in ScopedProvider, so one component instance hands the same cached
 * presenter to both inject and getPresenter. The other providers call the module again each time.
 * Builder.build needs the presenter module and an AppComponent; UserModule is optional.
 */
package com.zenmelia.zenmelia.pcomponent.bind;

import com.zenmelia.zenmelia.activity.bind.MobileBind2Activity;
import com.zenmelia.zenmelia.activity.bind.MobileBind2Activity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.bind.MobileBind2PresenterModule;
import com.zenmelia.zenmelia.pmodule.bind.MobileBind2PresenterModule_ProvideMobileBind2ActivityFactory;
import com.zenmelia.zenmelia.pmodule.bind.MobileBind2PresenterModule_ProvideMobileBind2PresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.bind.MobileBind2Presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMobileBind2PresenterComponent implements MobileBind2PresenterComponent {
  /**
   * Scoped, so the activity returned by the module is fetched once and reused by every dependent
   * in this component.
   */
  private Provider<MobileBind2Activity> provideMobileBind2ActivityProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MobileBind2Presenter> provideMobileBind2PresenterProvider;

  private MembersInjector<MobileBind2Activity> mobileBind2ActivityMembersInjector;

  /**
   * Private, so instances come only through Builder.build, which has already checked the required
   * modules.
   */
  private DaggerMobileBind2PresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideMobileBind2ActivityProvider =
        ScopedProvider.create(
            MobileBind2PresenterModule_ProvideMobileBind2ActivityFactory.create(
                builder.mobileBind2PresenterModule));

    // Unscoped: each get on this provider, and on the three service providers built from it, asks
    // the UserModule again.
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(builder.userModule);

    // Each step below reads providers assigned in earlier steps. Moving one above its inputs would
    // pass a null provider into its factory.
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

    // The presenter needs both the scoped activity provider and the interactor provider, so it is
    // created last among the providers.
    this.provideMobileBind2PresenterProvider =
        ScopedProvider.create(
            MobileBind2PresenterModule_ProvideMobileBind2PresenterFactory.create(
                builder.mobileBind2PresenterModule,
                provideMobileBind2ActivityProvider,
                provideUserInteractorProvider));

    // noOp stands in for the supertype's members, which inject nothing here. The injector sets the
    // activity's fields from the scoped presenter provider.
    this.mobileBind2ActivityMembersInjector =
        MobileBind2Activity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideMobileBind2PresenterProvider);
  }

  @Override
  public MobileBind2Activity inject(MobileBind2Activity activity) {
    // Fills the activity's injected fields, then returns the same instance so the call can be
    // chained.
    mobileBind2ActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MobileBind2Presenter getPresenter() {
    // Because of the ScopedProvider, this is the same presenter object that inject placed into the
    // activity.
    return provideMobileBind2PresenterProvider.get();
  }

  public static final class Builder {
    private MobileBind2PresenterModule mobileBind2PresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in this order: a missing presenter module fails first, a missing UserModule is
     * replaced with a new one, and a missing AppComponent then fails.
     */
    public MobileBind2PresenterComponent build() {
      if (mobileBind2PresenterModule == null) {
        throw new IllegalStateException("mobileBind2PresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMobileBind2PresenterComponent(this);
    }

    /**
     * Null is rejected here rather than at build, so the exception names the setter that received
     * it.
     */
    public Builder mobileBind2PresenterModule(MobileBind2PresenterModule mobileBind2PresenterModule) {
      if (mobileBind2PresenterModule == null) {
        throw new NullPointerException("mobileBind2PresenterModule");
      }
      this.mobileBind2PresenterModule = mobileBind2PresenterModule;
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
