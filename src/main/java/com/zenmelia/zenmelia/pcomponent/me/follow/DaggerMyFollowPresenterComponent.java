/*
 * Builds the follow screen's presenter and puts it into a MyFollowActivity. The Builder holds the
 * modules and AppComponent, build() checks them, and the private constructor runs initialize once
 * to connect the providers. Retrofit feeds three service providers, they feed a UserInteractor,
 * and that interactor plus the module-supplied activity feeds the presenter. Only the activity and
 * presenter providers are wrapped in ScopedProvider, so one component instance serves a single
 * presenter to inject and getPresenter. The UserModule bindings are asked for again on every
 * request.
 */
package com.zenmelia.zenmelia.pcomponent.me.follow;

import com.zenmelia.zenmelia.activity.me.follow.MyFollowActivity;
import com.zenmelia.zenmelia.activity.me.follow.MyFollowActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.me.folllow.MyFollowPresenterModule;
import com.zenmelia.zenmelia.pmodule.me.folllow.MyFollowPresenterModule_ProvideMyFollowFactory;
import com.zenmelia.zenmelia.pmodule.me.folllow.MyFollowPresenterModule_ProvideMyFollowPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.follow.MyFollowPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyFollowPresenterComponent implements MyFollowPresenterComponent {
  /**
   * Scoped: MyFollowPresenterModule supplies the activity on the first get(), and that cached
   * activity then goes to the presenter factory on every call.
   */
  private Provider<MyFollowActivity> provideMyFollowProvider;

  /**
   * Not scoped, so every get() calls UserModule again; constructing one UserInteractor asks for
   * Retrofit three times, once per service.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Scoped, so exactly one presenter exists per component and both inject and getPresenter hand
   * out that instance.
   */
  private Provider<MyFollowPresenter> provideMyFollowPresenterProvider;

  private MembersInjector<MyFollowActivity> myFollowActivityMembersInjector;

  /**
   * Private; Builder.build is the only caller and runs its checks first, so the modules read in
   * initialize are non-null.
   */
  private DaggerMyFollowPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Providers are passed by reference into the factories below them, so each one must be assigned
   * before it is passed on; moving a line earlier would hand a null provider to its dependent
   * factory.
   */
  private void initialize(final Builder builder) {  
    this.provideMyFollowProvider = ScopedProvider.create(MyFollowPresenterModule_ProvideMyFollowFactory.create(builder.myFollowPresenterModule));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    this.provideMyFollowPresenterProvider = ScopedProvider.create(MyFollowPresenterModule_ProvideMyFollowPresenterFactory.create(builder.myFollowPresenterModule, provideMyFollowProvider, provideUserInteractorProvider));
    // Because the supertype injector is a no-op, only MyFollowActivity's own injected fields are
    // set; the raw MembersInjector cast lets the untyped no-op fit the activity's generic type.
    this.myFollowActivityMembersInjector = MyFollowActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideMyFollowPresenterProvider);
  }

  @Override
  public MyFollowActivity inject(MyFollowActivity activity) {  
    myFollowActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyFollowPresenter getPresenter() {  
    return provideMyFollowPresenterProvider.get();
  }

  public static final class Builder {
    private MyFollowPresenterModule myFollowPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException when myFollowPresenterModule or appComponent is missing; an
     * unset UserModule is created with its no-arg constructor, so supplying it is optional.
     */
    public MyFollowPresenterComponent build() {  
      if (myFollowPresenterModule == null) {
        throw new IllegalStateException("myFollowPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMyFollowPresenterComponent(this);
    }

    /**
     * Throws a NullPointerException at once for null, so build() only meets null here when this
     * setter was never called; a second call replaces the first value.
     */
    public Builder myFollowPresenterModule(MyFollowPresenterModule myFollowPresenterModule) {  
      if (myFollowPresenterModule == null) {
        throw new NullPointerException("myFollowPresenterModule");
      }
      this.myFollowPresenterModule = myFollowPresenterModule;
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
