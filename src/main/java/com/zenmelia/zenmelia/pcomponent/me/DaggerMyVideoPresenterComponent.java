/*
 * Wires the MyVideoActivity screen to its presenter: a module-supplied MyVideoActivity and a
 * UserInteractor, built from user, news and system services over one shared Retrofit provider,
 * flow into a cached MyVideoPresenter. The Builder gathers the modules, the constructor runs
 * initialize once, and afterwards inject hands the presenter to an activity while getPresenter
 * exposes it to callers.
 */
package com.zenmelia.zenmelia.pcomponent.me;

import com.zenmelia.zenmelia.activity.me.MyVideoActivity;
import com.zenmelia.zenmelia.activity.me.MyVideoActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.me.MyVideoPresenterModule;
import com.zenmelia.zenmelia.pmodule.me.MyVideoPresenterModule_ProvideMyVideoFactory;
import com.zenmelia.zenmelia.pmodule.me.MyVideoPresenterModule_ProvideMyVideoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.MyVideoPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyVideoPresenterComponent implements MyVideoPresenterComponent {
  private Provider<MyVideoActivity> provideMyVideoProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MyVideoPresenter> provideMyVideoPresenterProvider;

  private MembersInjector<MyVideoActivity> myVideoActivityMembersInjector;

  /**
   * Private, so the only route here is Builder.build after its module checks pass.
   */
  private DaggerMyVideoPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wrapped so the activity supplied by MyVideoPresenterModule is fetched once and then reused
    // by the presenter factory.
    this.provideMyVideoProvider =
        ScopedProvider.create(
            MyVideoPresenterModule_ProvideMyVideoFactory.create(
                builder.myVideoPresenterModule));

    // UserModule backs every network piece here; builder.userModule is never null at this point
    // because build supplies a default.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    // Receives the three service providers assigned just above; moving this statement ahead of
    // them would pass null providers into the factory.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // The presenter factory receives the module plus the activity and interactor providers;
    // caching means one MyVideoPresenter per component, built lazily on the first get().
    this.provideMyVideoPresenterProvider =
        ScopedProvider.create(
            MyVideoPresenterModule_ProvideMyVideoPresenterFactory.create(
                builder.myVideoPresenterModule,
                provideMyVideoProvider,
                provideUserInteractorProvider));

    // Ties the cached presenter provider to MyVideoActivity's member injector; the no-op argument
    // leaves superclass members untouched.
    this.myVideoActivityMembersInjector =
        MyVideoActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideMyVideoPresenterProvider);
  }

  @Override
  public MyVideoActivity inject(MyVideoActivity activity) {
    // Sets the activity's presenter member from the cached provider, so a later getPresenter call
    // returns that same instance.
    myVideoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyVideoPresenter getPresenter() {
    return provideMyVideoPresenterProvider.get();
  }

  public static final class Builder {
    private MyVideoPresenterModule myVideoPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Build succeeds only once myVideoPresenterModule and appComponent are set; for example,
     * setting just appComponent throws "myVideoPresenterModule must be set", while leaving out
     * userModule is fine and uses new UserModule().
     */
    public MyVideoPresenterComponent build() {
      if (myVideoPresenterModule == null) {
        throw new IllegalStateException("myVideoPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMyVideoPresenterComponent(this);
    }

    public Builder myVideoPresenterModule(MyVideoPresenterModule myVideoPresenterModule) {
      if (myVideoPresenterModule == null) {
        throw new NullPointerException("myVideoPresenterModule");
      }
      this.myVideoPresenterModule = myVideoPresenterModule;
      return this;
    }

    /**
     * Optional override of the default UserModule; passing null throws NullPointerException rather
     * than falling back to the default.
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
