/*
 * Wires the second registration screen. The builder gathers Reg2PresenterModule, an optional
 * UserModule and an AppComponent. initialize links Retrofit, three services and a UserInteractor
 * into a cached Reg2ActivityPresenter. inject puts that presenter into a Reg2Activity, and
 * getPresenter hands it out, so the activity and any other caller of the same component share one
 * instance. build() must run before either method.
 */
package com.zenmelia.zenmelia.pcomponent.reg;

import com.zenmelia.zenmelia.activity.reg.Reg2Activity;
import com.zenmelia.zenmelia.activity.reg.Reg2Activity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.reg.Reg2PresenterModule;
import com.zenmelia.zenmelia.pmodule.reg.Reg2PresenterModule_ProvideReg2ActivityFactory;
import com.zenmelia.zenmelia.pmodule.reg.Reg2PresenterModule_ProvideReg2ActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.reg.Reg2ActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerReg2ActivityPresenterComponent
    implements Reg2ActivityPresenterComponent {
  private MembersInjector<Reg2Activity> reg2ActivityMembersInjector;

  /**
   * Cached by ScopedProvider, so every presenter lookup reuses the first activity returned by the
   * module.
   */
  private Provider<Reg2Activity> provideReg2ActivityProvider;

  /**
   * Left unscoped, so Retrofit is requested separately by each of the three services below.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<Reg2ActivityPresenter> provideReg2ActivityPresenterProvider;

  private DaggerReg2ActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order, because each factory receives the earlier fields
   * as arguments. A field read before its assignment would still be null. No object is created
   * until the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideReg2ActivityProvider =
        ScopedProvider.create(
            Reg2PresenterModule_ProvideReg2ActivityFactory.create(builder.reg2PresenterModule));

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

    // Every new UserInteractor gets fresh service lookups, but the presenter cache below limits
    // this to one per component.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // The cached presenter is built from the cached activity and an interactor. Later get() calls
    // return the first result without consulting either provider again.
    this.provideReg2ActivityPresenterProvider =
        ScopedProvider.create(
            Reg2PresenterModule_ProvideReg2ActivityPresenterFactory.create(
                builder.reg2PresenterModule,
                provideReg2ActivityProvider,
                provideUserInteractorProvider));

    // With a noOp supertype injector, only the members Reg2Activity declares itself are filled.
    this.reg2ActivityMembersInjector =
        Reg2Activity_MembersInjector.create(
            MembersInjectors.noOp(), provideReg2ActivityPresenterProvider);
  }

  /**
   * Mutates and returns the given activity; calling it twice on one component injects the same
   * presenter both times.
   */
  @Override
  public Reg2Activity inject(Reg2Activity reg2Activity) {
    reg2ActivityMembersInjector.injectMembers(reg2Activity);
    return reg2Activity;
  }

  @Override
  public Reg2ActivityPresenter getPresenter() {
    return provideReg2ActivityPresenterProvider.get();
  }

  public static final class Builder {
    private Reg2PresenterModule reg2PresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in order: a missing Reg2PresenterModule throws first, then a missing UserModule
     * is replaced with a new UserModule, then a missing AppComponent throws.
     */
    public Reg2ActivityPresenterComponent build() {
      if (reg2PresenterModule == null) {
        throw new IllegalStateException("reg2PresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerReg2ActivityPresenterComponent(this);
    }

    /**
     * Fails immediately on null, so build only ever sees an unset field, never an explicit null.
     */
    public Builder reg2PresenterModule(Reg2PresenterModule reg2PresenterModule) {
      if (reg2PresenterModule == null) {
        throw new NullPointerException("reg2PresenterModule");
      }
      this.reg2PresenterModule = reg2PresenterModule;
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
