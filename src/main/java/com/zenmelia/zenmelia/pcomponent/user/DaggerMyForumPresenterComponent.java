/*
 * Connects MyForumActivity to a MyForumPresenter through a graph of providers set up once per
 * component. The Builder holds the modules and, in build, defaults UserModule while demanding
 * MyForumPresenterModule and AppComponent, after which initialize links the providers. Retrofit
 * supplies the three service providers, they supply the UserInteractor provider, and the presenter
 * provider combines that with the activity the module returns. inject fills the activity from the
 * scoped presenter provider, and getPresenter returns the same scoped object.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.MyForumActivity;
import com.zenmelia.zenmelia.activity.user.MyForumActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.user.MyForumPresenterModule;
import com.zenmelia.zenmelia.pmodule.user.MyForumPresenterModule_ProvideMyForumFactory;
import com.zenmelia.zenmelia.pmodule.user.MyForumPresenterModule_ProvideMyForumPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.user.MyForumPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyForumPresenterComponent implements MyForumPresenterComponent {
  /**
   * Scoped around the module's factory: one MyForumActivity object per component, handed to the
   * presenter factory the first time it runs.
   */
  private Provider<MyForumActivity> provideMyForumProvider;

  /**
   * Left unscoped; every service get reaches UserModule's Retrofit factory again, and reuse, if
   * any, is that module's concern.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MyForumPresenter> provideMyForumPresenterProvider;

  private MembersInjector<MyForumActivity> myForumActivityMembersInjector;

  /**
   * Runs initialize immediately, so all provider fields are set before any inject or getPresenter
   * call.
   */
  private DaggerMyForumPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are passed as values, not looked up later, so each one must already be assigned when
   * a later factory receives it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideMyForumProvider =
        ScopedProvider.create(
            MyForumPresenterModule_ProvideMyForumFactory.create(builder.myForumPresenterModule));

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

    // ScopedProvider makes the first get build the presenter and every later get return it, so all
    // activities injected through one component share it.
    this.provideMyForumPresenterProvider =
        ScopedProvider.create(
            MyForumPresenterModule_ProvideMyForumPresenterFactory.create(
                builder.myForumPresenterModule,
                provideMyForumProvider,
                provideUserInteractorProvider));

    // noOp covers supertype members, leaving the presenter field as the only one this injector
    // sets.
    this.myForumActivityMembersInjector =
        MyForumActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideMyForumPresenterProvider);
  }

  /**
   * Sets the presenter field on the given activity and returns that same activity.
   */
  @Override
  public MyForumActivity inject(MyForumActivity activity) {
    myForumActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyForumPresenter getPresenter() {
    return provideMyForumPresenterProvider.get();
  }

  public static final class Builder {
    private MyForumPresenterModule myForumPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * With no modules set, the first check fails on myForumPresenterModule. With only that module
     * set, a new UserModule is made and the appComponent check then fails.
     */
    public MyForumPresenterComponent build() {
      if (myForumPresenterModule == null) {
        throw new IllegalStateException("myForumPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMyForumPresenterComponent(this);
    }

    /**
     * Rejects null right away with NullPointerException; a later call overwrites the stored
     * module.
     */
    public Builder myForumPresenterModule(MyForumPresenterModule myForumPresenterModule) {
      if (myForumPresenterModule == null) {
        throw new NullPointerException("myForumPresenterModule");
      }
      this.myForumPresenterModule = myForumPresenterModule;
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
