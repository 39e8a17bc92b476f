/*
 * Supplies the report screen's presenter graph: ReportPresenterModule provides the ReportActivity
 * and the ReportPresenter, while UserModule builds Retrofit, the user, news and system services,
 * and the UserInteractor from them. A Builder validates the modules, initialize connects the
 * providers in dependency order, and inject or getPresenter read the finished graph. The activity
 * and presenter are each made once per component; the other objects are requested anew on each
 * lookup.
 */
package com.zenmelia.zenmelia.pcomponent.me;

import com.zenmelia.zenmelia.activity.me.ReportActivity;
import com.zenmelia.zenmelia.activity.me.ReportActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.me.ReportPresenterModule;
import com.zenmelia.zenmelia.pmodule.me.ReportPresenterModule_ProvideReportFactory;
import com.zenmelia.zenmelia.pmodule.me.ReportPresenterModule_ProvideReportPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.ReportPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerReportPresenterComponent implements ReportPresenterComponent {
  private Provider<ReportActivity> provideReportProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<ReportPresenter> provideReportPresenterProvider;

  private MembersInjector<ReportActivity> reportActivityMembersInjector;

  private DaggerReportPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Only the activity and presenter providers are cached; everything in between is a plain
    // factory that calls into UserModule on each get().
    this.provideReportProvider =
        ScopedProvider.create(
            ReportPresenterModule_ProvideReportFactory.create(builder.reportPresenterModule));

    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

    // All three service factories share provideRetrofitProvider, so it has to be assigned before
    // them.
    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    // The services are passed in the order user, news, system, which is the order this factory's
    // create method takes them.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // Combines the module, the cached activity provider and the interactor provider;
    // ScopedProvider then keeps one ReportPresenter for the life of this component.
    this.provideReportPresenterProvider =
        ScopedProvider.create(
            ReportPresenterModule_ProvideReportPresenterFactory.create(
                builder.reportPresenterModule,
                provideReportProvider,
                provideUserInteractorProvider));

    // The presenter provider goes to ReportActivity's injector alongside a no-op supertype
    // injector, so no superclass members are set.
    this.reportActivityMembersInjector =
        ReportActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideReportPresenterProvider);
  }

  @Override
  public ReportActivity inject(ReportActivity activity) {
    // Writes the presenter into the activity and returns the argument itself.
    reportActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ReportPresenter getPresenter() {
    // The first call builds the presenter if inject has not already done so; later calls return
    // the cached one.
    return provideReportPresenterProvider.get();
  }

  public static final class Builder {
    private ReportPresenterModule reportPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException on a missing report module or AppComponent, but
     * substitutes new UserModule() when none was given.
     */
    public ReportPresenterComponent build() {
      if (reportPresenterModule == null) {
        throw new IllegalStateException("reportPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerReportPresenterComponent(this);
    }

    public Builder reportPresenterModule(ReportPresenterModule reportPresenterModule) {
      if (reportPresenterModule == null) {
        throw new NullPointerException("reportPresenterModule");
      }
      this.reportPresenterModule = reportPresenterModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    /**
     * Calling this setter is required, since build refuses a missing AppComponent; a null argument
     * is refused immediately with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
