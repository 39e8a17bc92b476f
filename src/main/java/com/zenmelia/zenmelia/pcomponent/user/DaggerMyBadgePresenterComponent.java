/*
 * Assembles the providers behind the badge screen, injects MyBadgeActivity with its presenter, and
 * exposes that presenter through getPresenter. Builder.build validates the modules, defaulting
 * UserModule and failing on a missing MyBadgePresenterModule or AppComponent, before the private
 * constructor calls initialize. Providers chain from Retrofit through the user, news and system
 * services into the UserInteractor, which combines with the module's activity to form the
 * presenter. Because the activity and presenter providers are scoped, inject and getPresenter on
 * one component see the same presenter.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.MyBadgeActivity;
import com.zenmelia.zenmelia.activity.user.MyBadgeActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.user.MyBadgePresenterModule;
import com.zenmelia.zenmelia.pmodule.user.MyBadgePresenterModule_ProvideMyBadgeFactory;
import com.zenmelia.zenmelia.pmodule.user.MyBadgePresenterModule_ProvidePersonalBadgePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.user.MyBadgePresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyBadgePresenterComponent implements MyBadgePresenterComponent {
  /**
   * Caches the first result from the module's activity factory, so the presenter below is always
   * built against one activity instance per component.
   */
  private Provider<MyBadgeActivity> provideMyBadgeProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  /**
   * Unscoped: each get calls into UserModule, which is handed the current results of the three
   * service providers.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MyBadgePresenter> providePersonalBadgePresenterProvider;

  private MembersInjector<MyBadgeActivity> myBadgeActivityMembersInjector;

  private DaggerMyBadgePresenterComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating a component; the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives provider fields by value, so a field must be assigned above any factory
   * that takes it. Reordering would pass null into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideMyBadgeProvider =
        ScopedProvider.create(
            MyBadgePresenterModule_ProvideMyBadgeFactory.create(builder.myBadgePresenterModule));

    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(builder.userModule);

    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // Wrapped in ScopedProvider, so the interactor and activity are fetched once, on the first
    // get, and the resulting presenter is reused from then on.
    this.providePersonalBadgePresenterProvider =
        ScopedProvider.create(
            MyBadgePresenterModule_ProvidePersonalBadgePresenterFactory.create(
                builder.myBadgePresenterModule,
                provideMyBadgeProvider,
                provideUserInteractorProvider));

    // The noOp argument means no supertype members are injected; only the presenter field comes
    // from providePersonalBadgePresenterProvider.
    this.myBadgeActivityMembersInjector =
        MyBadgeActivity_MembersInjector.create(
            MembersInjectors.noOp(), providePersonalBadgePresenterProvider);
  }

  @Override
  public MyBadgeActivity inject(MyBadgeActivity activity) {
    myBadgeActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Returns the same scoped presenter that inject placed into the activity, creating it on first
   * use if inject has not run yet.
   */
  @Override
  public MyBadgePresenter getPresenter() {
    return providePersonalBadgePresenterProvider.get();
  }

  public static final class Builder {
    private MyBadgePresenterModule myBadgePresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in this order: myBadgePresenterModule, then the userModule default, then
     * appComponent. So setting only appComponent still fails on the badge module.
     */
    public MyBadgePresenterComponent build() {
      if (myBadgePresenterModule == null) {
        throw new IllegalStateException("myBadgePresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMyBadgePresenterComponent(this);
    }

    public Builder myBadgePresenterModule(MyBadgePresenterModule myBadgePresenterModule) {
      if (myBadgePresenterModule == null) {
        throw new NullPointerException("myBadgePresenterModule");
      }
      this.myBadgePresenterModule = myBadgePresenterModule;
      return this;
    }

    /**
     * Optional: leaving it out makes build create a new UserModule; passing null throws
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
