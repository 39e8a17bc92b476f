/*
 * Builds a MyTrailPresenter with its dependency chain and supplies it to a MyTrailActivity. The
 * Builder holds the modules until build() validates them, and initialize() then links providers:
 * Retrofit feeds three services, the services feed a UserInteractor, and that interactor plus the
 * module-supplied activity produce the presenter. inject() and getPresenter() draw on the same
 * scoped provider, so they share one presenter.
 */
package com.zenmelia.zenmelia.pcomponent.me.trail;

import com.zenmelia.zenmelia.activity.me.trail.MyTrailActivity;
import com.zenmelia.zenmelia.activity.me.trail.MyTrailActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.me.trail.MyTrailPresenterModule;
import com.zenmelia.zenmelia.pmodule.me.trail.MyTrailPresenterModule_ProvideMyTrailFactory;
import com.zenmelia.zenmelia.pmodule.me.trail.MyTrailPresenterModule_ProvideMyTrailPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.trail.MyTrailPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyTrailPresenterComponent implements MyTrailPresenterComponent {
  private Provider<MyTrailActivity> provideMyTrailProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MyTrailPresenter> provideMyTrailPresenterProvider;

  private MembersInjector<MyTrailActivity> myTrailActivityMembersInjector;

  /**
   * Private constructor, so build() and its checks are the only way in.
   */
  private DaggerMyTrailPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider caches the first activity the module supplies. The Retrofit, service and
    // interactor factories below are unscoped and call the module on every get().
    this.provideMyTrailProvider =
        ScopedProvider.create(
            MyTrailPresenterModule_ProvideMyTrailFactory.create(builder.myTrailPresenterModule));

    // Each factory keeps the provider it receives, so these assignments must come in dependency
    // order. Moving one below its user would hand that user a null provider.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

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

    // The presenter is created on the first get() from the cached activity and an interactor, then
    // returned unchanged on every later call.
    this.provideMyTrailPresenterProvider =
        ScopedProvider.create(
            MyTrailPresenterModule_ProvideMyTrailPresenterFactory.create(
                builder.myTrailPresenterModule,
                provideMyTrailProvider,
                provideUserInteractorProvider));

    // MembersInjectors.noOp() sits where the supertype's injector goes, so nothing happens for it.
    // The raw cast needs the @SuppressWarnings on this method.
    this.myTrailActivityMembersInjector =
        MyTrailActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideMyTrailPresenterProvider);
  }

  @Override
  public MyTrailActivity inject(MyTrailActivity myTrailActivity) {
    // Fills the activity's injected members from the presenter provider, then returns that same
    // activity.
    myTrailActivityMembersInjector.injectMembers(myTrailActivity);
    return myTrailActivity;
  }

  @Override
  public MyTrailPresenter getPresenter() {
    // Returns the one scoped presenter, whether inject() ran first or not.
    return provideMyTrailPresenterProvider.get();
  }

  public static final class Builder {
    private MyTrailPresenterModule myTrailPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing presenter module throws first, a missing userModule is filled with a new
     * UserModule, and a missing appComponent throws last. Setting only the presenter module thus
     * leaves the builder holding a new UserModule while build() still fails.
     */
    public MyTrailPresenterComponent build() {
      if (myTrailPresenterModule == null) {
        throw new IllegalStateException("myTrailPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMyTrailPresenterComponent(this);
    }

    /**
     * A null argument throws immediately, so any null that build() finds comes from a part that
     * was never set.
     */
    public Builder myTrailPresenterModule(MyTrailPresenterModule myTrailPresenterModule) {
      if (myTrailPresenterModule == null) {
        throw new NullPointerException("myTrailPresenterModule");
      }
      this.myTrailPresenterModule = myTrailPresenterModule;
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
