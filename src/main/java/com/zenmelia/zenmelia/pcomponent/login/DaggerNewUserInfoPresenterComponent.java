/*
 * Wires the providers that build and inject the presenter for the new user info screen. A Retrofit
 * provider feeds the user, news and system service providers. These feed a user interactor, and
 * the presenter factory combines that interactor with the activity from the presenter module. The
 * activity and presenter are scoped per component instance through ScopedProvider, while the other
 * providers cache nothing here. The component is created only through builder().build(), which
 * requires the presenter module and app component and defaults the user module.
 */
package com.zenmelia.zenmelia.pcomponent.login;

import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity;
import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.login.NewUserInfoPresenterModule;
import com.zenmelia.zenmelia.pmodule.login.NewUserInfoPresenterModule_ProvideNewUserInfoFactory;
import com.zenmelia.zenmelia.pmodule.login.NewUserInfoPresenterModule_ProvideNewUserInfoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.login.NewUserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerNewUserInfoPresenterComponent implements NewUserInfoPresenterComponent {
  /**
   * Scoped, so the module's activity is read once and then reused.
   */
  private Provider<NewUserInfoActivity> provideNewUserInfoProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Scoped: the first get() builds the presenter and later calls return that object.
   */
  private Provider<NewUserInfoPresenter> provideNewUserInfoPresenterProvider;

  /**
   * Injects the presenter into NewUserInfoActivity; the parent injector does nothing.
   */
  private MembersInjector<NewUserInfoActivity> newUserInfoActivityMembersInjector;

  private DaggerNewUserInfoPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The assignments must stay in this order, because later factories take earlier providers as
   * arguments and would receive null otherwise. Only wiring happens here; construction waits for
   * the first get().
   */
  private void initialize(final Builder builder) {  
    this.provideNewUserInfoProvider = ScopedProvider.create(NewUserInfoPresenterModule_ProvideNewUserInfoFactory.create(builder.newUserInfoPresenterModule));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    // Each of these three providers calls into the shared Retrofit provider, which has no caching
    // in this component.
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    this.provideNewUserInfoPresenterProvider = ScopedProvider.create(NewUserInfoPresenterModule_ProvideNewUserInfoPresenterFactory.create(builder.newUserInfoPresenterModule, provideNewUserInfoProvider, provideUserInteractorProvider));
    this.newUserInfoActivityMembersInjector = NewUserInfoActivity_MembersInjector.create(MembersInjectors.noOp(), provideNewUserInfoPresenterProvider);
  }

  /**
   * Fills the activity's injected members and returns the same activity.
   */
  @Override
  public NewUserInfoActivity inject(NewUserInfoActivity activity) {
    newUserInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Example: two calls on one component yield the same presenter, and the first call also creates
   * the interactor and the services beneath it.
   */
  @Override
  public NewUserInfoPresenter getPresenter() {  
    return provideNewUserInfoPresenterProvider.get();
  }

  public static final class Builder {
    private NewUserInfoPresenterModule newUserInfoPresenterModule;
  
    private UserModule userModule;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * A missing presenter module throws before appComponent is checked. A missing userModule is
     * not an error; a new UserModule is used.
     */
    public NewUserInfoPresenterComponent build() {  
      if (newUserInfoPresenterModule == null) {
        throw new IllegalStateException("newUserInfoPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerNewUserInfoPresenterComponent(this);
    }
  
    public Builder newUserInfoPresenterModule(NewUserInfoPresenterModule newUserInfoPresenterModule) {  
      if (newUserInfoPresenterModule == null) {
        throw new NullPointerException("newUserInfoPresenterModule");
      }
      this.newUserInfoPresenterModule = newUserInfoPresenterModule;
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
     * Null is refused with NullPointerException, and a repeated call overwrites the earlier value.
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
