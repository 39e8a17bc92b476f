/*
 * Builds the object graph for the tip screen. initialize wires providers from TipPresenterModule
 * and UserModule in a chain: a Retrofit feeds the user, news and system services, those feed a
 * UserInteractor, and that interactor plus the tip activity feed one TipPresenter. inject and
 * getPresenter both read that presenter through the same scoped provider. Instances come only from
 * Builder.build, which requires the presenter module and an AppComponent and supplies a default
 * UserModule.
 */
package com.zenmelia.zenmelia.pcomponent.me;

import com.zenmelia.zenmelia.activity.me.TipActivity;
import com.zenmelia.zenmelia.activity.me.TipActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.me.TipPresenterModule;
import com.zenmelia.zenmelia.pmodule.me.TipPresenterModule_ProvideTipFactory;
import com.zenmelia.zenmelia.pmodule.me.TipPresenterModule_ProvideTipPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.TipPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerTipPresenterComponent implements TipPresenterComponent {
  /**
   * Wrapped in ScopedProvider, so the module's tip-activity method runs at most once per component
   * and the presenter always receives the same activity.
   */
  private Provider<TipActivity> provideTipProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<TipPresenter> provideTipPresenterProvider;

  private MembersInjector<TipActivity> tipActivityMembersInjector;

  /**
   * Private, so a component exists only after Builder.build has passed its checks.
   */
  private DaggerTipPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order because each factory captures the provider fields
    // it needs when created; moving a line above one it reads would hand that factory a null.
    this.provideTipProvider =
        ScopedProvider.create(
            TipPresenterModule_ProvideTipFactory.create(builder.tipPresenterModule));

    // Not scoped: the factory asks UserModule again on every get(), so each service provider below
    // makes its own Retrofit request.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // Scoped: the first get() builds the presenter from the cached activity and a UserInteractor,
    // and every later call from inject or getPresenter returns that same instance, so the
    // interactor chain is built only once.
    this.provideTipPresenterProvider =
        ScopedProvider.create(
            TipPresenterModule_ProvideTipPresenterFactory.create(
                builder.tipPresenterModule, provideTipProvider, provideUserInteractorProvider));

    // The no-op supertype injector means nothing is injected for TipActivity's superclasses; only
    // its own fields receive the scoped presenter.
    this.tipActivityMembersInjector =
        TipActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideTipPresenterProvider);
  }

  @Override
  public TipActivity inject(TipActivity TipActivity) {
    // The argument itself is returned after its fields are filled; injecting the same activity
    // twice sets the same presenter again.
    tipActivityMembersInjector.injectMembers(TipActivity);
    return TipActivity;
  }

  @Override
  public TipPresenter getPresenter() {
    return provideTipPresenterProvider.get();
  }

  public static final class Builder {
    private TipPresenterModule tipPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in this order, so with both required values missing the message names
     * tipPresenterModule; a missing userModule is replaced by a new UserModule rather than
     * failing.
     */
    public TipPresenterComponent build() {
      if (tipPresenterModule == null) {
        throw new IllegalStateException("tipPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerTipPresenterComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the argument; calling the setter
     * again replaces the earlier module.
     */
    public Builder tipPresenterModule(TipPresenterModule tipPresenterModule) {
      if (tipPresenterModule == null) {
        throw new NullPointerException("tipPresenterModule");
      }
      this.tipPresenterModule = tipPresenterModule;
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
