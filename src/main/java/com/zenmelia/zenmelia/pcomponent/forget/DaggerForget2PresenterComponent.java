/*
 * Assembles the graph for the second forgotten-password screen and supplies its presenter.
 * initialize links providers in order: the scoped activity provider, then Retrofit from
 * UserModule, the user, news and system services, and the interactor, which meet in the scoped
 * presenter provider. Because the presenter is scoped, inject and getPresenter share one presenter
 * per component instance. Builder.build requires the Forget2 presenter module and an AppComponent
 * and creates a default UserModule when none is given.
 */
package com.zenmelia.zenmelia.pcomponent.forget;

import com.zenmelia.zenmelia.activity.forget.Forget2Activity;
import com.zenmelia.zenmelia.activity.forget.Forget2Activity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.forget.Forget2PresenterModule;
import com.zenmelia.zenmelia.pmodule.forget.Forget2PresenterModule_ProvideForget2Factory;
import com.zenmelia.zenmelia.pmodule.forget.Forget2PresenterModule_ProvideForget2PresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forget.Forget2Presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerForget2PresenterComponent implements Forget2PresenterComponent {
  /**
   * Scoped, so the module's activity is obtained once and shared by the presenter factory.
   */
  private Provider<Forget2Activity> provideForget2Provider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<Forget2Presenter> provideForget2PresenterProvider;

  private MembersInjector<Forget2Activity> forget2ActivityMembersInjector;

  /**
   * Only Builder.build calls this, after it has validated the builder's fields.
   */
  private DaggerForget2PresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideForget2Provider =
        ScopedProvider.create(
            Forget2PresenterModule_ProvideForget2Factory.create(builder.forget2PresenterModule));

    // Not scoped: every get on this provider, and on each service provider that reads it, calls
    // the UserModule again.
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(builder.userModule);

    // Each assignment below uses providers set just above. Reordering them would hand a still-null
    // field to a factory.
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

    // Built last because it depends on both the activity provider and the interactor provider. The
    // ScopedProvider wrapper keeps one presenter per component.
    this.provideForget2PresenterProvider =
        ScopedProvider.create(
            Forget2PresenterModule_ProvideForget2PresenterFactory.create(
                builder.forget2PresenterModule,
                provideForget2Provider,
                provideUserInteractorProvider));

    // noOp covers the supertype's members, which have nothing to inject. The presenter field comes
    // from the scoped provider.
    this.forget2ActivityMembersInjector =
        Forget2Activity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideForget2PresenterProvider);
  }

  @Override
  public Forget2Activity inject(Forget2Activity activity) {
    // Sets the activity's injected fields, then returns the same activity for chaining.
    forget2ActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public Forget2Presenter getPresenter() {
    // Returns the cached presenter, the same one inject gave the activity.
    return provideForget2PresenterProvider.get();
  }

  public static final class Builder {
    private Forget2PresenterModule forget2PresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing presenter module fails first, a missing UserModule is replaced by a new one, and a
     * missing AppComponent fails last.
     */
    public Forget2PresenterComponent build() {
      if (forget2PresenterModule == null) {
        throw new IllegalStateException("forget2PresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForget2PresenterComponent(this);
    }

    /**
     * Null fails here with the parameter's name instead of later at build.
     */
    public Builder forget2PresenterModule(Forget2PresenterModule forget2PresenterModule) {
      if (forget2PresenterModule == null) {
        throw new NullPointerException("forget2PresenterModule");
      }
      this.forget2PresenterModule = forget2PresenterModule;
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
