/*
 * Builds the object graph for the collection screen. initialize chains providers: a Retrofit from
 * UserModule feeds the user, news and system services, those feed a UserInteractor, and that
 * interactor plus the activity from MyCollectPresenterModule feed one MyCollectPresenter. inject
 * writes the presenter into a MyCollectActivity, and getPresenter returns it. Only Builder.build
 * creates a component; it requires the presenter module and an AppComponent and falls back to a
 * new UserModule.
 */
package com.zenmelia.zenmelia.pcomponent.me.collect;

import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity;
import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.me.collect.MyCollectPresenterModule;
import com.zenmelia.zenmelia.pmodule.me.collect.MyCollectPresenterModule_ProvideMyCollectFactory;
import com.zenmelia.zenmelia.pmodule.me.collect.MyCollectPresenterModule_ProvideMyCollectPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.collect.MyCollectPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyCollectPresenterComponent implements MyCollectPresenterComponent {
  /**
   * ScopedProvider caches the first activity the module returns, so the presenter factory is
   * always given that same instance for the life of this component.
   */
  private Provider<MyCollectActivity> provideMyCollectProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MyCollectPresenter> provideMyCollectPresenterProvider;

  private MembersInjector<MyCollectActivity> myCollectActivityMembersInjector;

  /**
   * Only Builder.build can reach this constructor, so initialize always sees a non-null
   * myCollectPresenterModule and userModule.
   */
  private DaggerMyCollectPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters here: each factory keeps the provider references passed to it at creation, so
    // a provider must be assigned before any line that hands it on, or that factory would capture
    // null.
    this.provideMyCollectProvider =
        ScopedProvider.create(
            MyCollectPresenterModule_ProvideMyCollectFactory.create(
                builder.myCollectPresenterModule));

    // Unscoped, so every service provider that calls get() on it triggers a fresh call to the
    // module's Retrofit method.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);

    // Also unscoped, but it is read only by the presenter factory, which the scoped wrapper below
    // runs once, so one interactor is made per component.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // Scoped: inject() and getPresenter() return the same MyCollectPresenter for this component.
    this.provideMyCollectPresenterProvider =
        ScopedProvider.create(
            MyCollectPresenterModule_ProvideMyCollectPresenterFactory.create(
                builder.myCollectPresenterModule,
                provideMyCollectProvider,
                provideUserInteractorProvider));

    // Passing MembersInjectors.noOp() as the supertype injector leaves superclass fields
    // untouched; only MyCollectActivity's own injected members get the scoped presenter.
    this.myCollectActivityMembersInjector =
        MyCollectActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideMyCollectPresenterProvider);
  }

  @Override
  public MyCollectActivity inject(MyCollectActivity MyCollectActivity) {
    // Fields are filled on the given object, which is returned unchanged in identity; repeat calls
    // assign the same cached presenter.
    myCollectActivityMembersInjector.injectMembers(MyCollectActivity);
    return MyCollectActivity;
  }

  @Override
  public MyCollectPresenter getPresenter() {
    return provideMyCollectPresenterProvider.get();
  }

  public static final class Builder {
    private MyCollectPresenterModule myCollectPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The presenter module is checked first, then userModule is defaulted, then appComponent is
     * checked; so if appComponent is missing the exception is thrown after the builder already
     * holds a default UserModule.
     */
    public MyCollectPresenterComponent build() {
      if (myCollectPresenterModule == null) {
        throw new IllegalStateException("myCollectPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMyCollectPresenterComponent(this);
    }

    /**
     * Null is refused immediately with a NullPointerException carrying the parameter name, so
     * build never sees a null module from this path.
     */
    public Builder myCollectPresenterModule(MyCollectPresenterModule myCollectPresenterModule) {
      if (myCollectPresenterModule == null) {
        throw new NullPointerException("myCollectPresenterModule");
      }
      this.myCollectPresenterModule = myCollectPresenterModule;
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
     * Required: build throws IllegalStateException if this was never called.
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
