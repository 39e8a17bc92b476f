/*
 * Wires the first registration screen in the same way as the second. The builder takes
 * RegPresenterModule, an optional UserModule and an AppComponent. initialize passes Retrofit into
 * three service providers, those into a UserInteractor, and that into a presenter cached per
 * component. inject writes the presenter into a RegActivity, and getPresenter returns it, both
 * reading one provider. The builder must be configured and built before either method is used.
 */
package com.zenmelia.zenmelia.pcomponent.reg;

import com.zenmelia.zenmelia.activity.reg.RegActivity;
import com.zenmelia.zenmelia.activity.reg.RegActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.reg.RegPresenterModule;
import com.zenmelia.zenmelia.pmodule.reg.RegPresenterModule_ProvideRegActivityFactory;
import com.zenmelia.zenmelia.pmodule.reg.RegPresenterModule_ProvideRegActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.reg.RegActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerRegActivityPresenterComponent
    implements RegActivityPresenterComponent {
  private MembersInjector<RegActivity> regActivityMembersInjector;

  /**
   * Scoped, so the activity the module returns is fetched once and shared by every presenter
   * lookup.
   */
  private Provider<RegActivity> provideRegActivityProvider;

  /**
   * Unscoped, so each service provider that needs Retrofit triggers its own module call.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<RegActivityPresenter> provideRegActivityPresenterProvider;

  private DaggerRegActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: Retrofit, then services, then UserInteractor, then
   * the presenter, and last the members injector that needs the presenter. Construction is lazy
   * until get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideRegActivityProvider =
        ScopedProvider.create(
            RegPresenterModule_ProvideRegActivityFactory.create(builder.regPresenterModule));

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

    // Depends on all three services, so one interactor request fans out into three Retrofit
    // requests.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // Cached: the first get() builds the presenter from the activity and a new interactor, and
    // later calls return that same object.
    this.provideRegActivityPresenterProvider =
        ScopedProvider.create(
            RegPresenterModule_ProvideRegActivityPresenterFactory.create(
                builder.regPresenterModule,
                provideRegActivityProvider,
                provideUserInteractorProvider));

    // The noOp supertype injector means superclass members are left untouched; only the
    // RegActivity members are filled from the presenter provider.
    this.regActivityMembersInjector =
        RegActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideRegActivityPresenterProvider);
  }

  /**
   * Returns its argument unchanged apart from injection, so callers may chain.
   */
  @Override
  public RegActivity inject(RegActivity regActivity) {
    regActivityMembersInjector.injectMembers(regActivity);
    return regActivity;
  }

  @Override
  public RegActivityPresenter getPresenter() {
    return provideRegActivityPresenterProvider.get();
  }

  public static final class Builder {
    private RegPresenterModule regPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing RegPresenterModule or AppComponent throws IllegalStateException. A missing
     * UserModule is silently replaced by a new UserModule.
     */
    public RegActivityPresenterComponent build() {
      if (regPresenterModule == null) {
        throw new IllegalStateException("regPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerRegActivityPresenterComponent(this);
    }

    public Builder regPresenterModule(RegPresenterModule regPresenterModule) {
      if (regPresenterModule == null) {
        throw new NullPointerException("regPresenterModule");
      }
      this.regPresenterModule = regPresenterModule;
      return this;
    }

    /**
     * Optional: skipping it makes build supply a new UserModule. Passing null throws
     * NullPointerException at once.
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
