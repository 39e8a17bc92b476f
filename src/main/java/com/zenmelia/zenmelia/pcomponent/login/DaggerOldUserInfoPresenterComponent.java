/*
 * Creates and injects the presenter for the old user info screen. Its initialize method links a
 * Retrofit provider to the user, news and system service providers, then to a user interactor, and
 * finally to the presenter, which also receives the activity. ScopedProvider makes the activity
 * and presenter single instances per component, so inject and getPresenter agree on one presenter.
 * The other providers are plain factories without caching here. A component comes only from
 * builder().build(), after the presenter module and app component have been set.
 */
package com.zenmelia.zenmelia.pcomponent.login;

import com.zenmelia.zenmelia.activity.login.OldUserInfoActivity;
import com.zenmelia.zenmelia.activity.login.OldUserInfoActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.login.OldUserInfoPresenterModule;
import com.zenmelia.zenmelia.pmodule.login.OldUserInfoPresenterModule_ProvideOldUserInfoFactory;
import com.zenmelia.zenmelia.pmodule.login.OldUserInfoPresenterModule_ProvideOldUserInfoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.login.OldUserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerOldUserInfoPresenterComponent implements OldUserInfoPresenterComponent {
  /**
   * Per-component cache of the activity from the presenter module.
   */
  private Provider<OldUserInfoActivity> provideOldUserInfoProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Per-component cache: the first get() creates the presenter, and later calls reuse it.
   */
  private Provider<OldUserInfoPresenter> provideOldUserInfoPresenterProvider;

  /**
   * Sets the presenter on OldUserInfoActivity; the no-op parent injector adds nothing for
   * superclasses.
   */
  private MembersInjector<OldUserInfoActivity> oldUserInfoActivityMembersInjector;

  private DaggerOldUserInfoPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each statement uses providers from earlier statements, so the sequence cannot be shuffled
   * without passing null. No objects exist yet when this returns; they are made lazily by get().
   */
  private void initialize(final Builder builder) {  
    this.provideOldUserInfoProvider = ScopedProvider.create(OldUserInfoPresenterModule_ProvideOldUserInfoFactory.create(builder.oldUserInfoPresenterModule));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    // Not scoped here, so every get() asks the module for a new interactor built from the three
    // service providers.
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    this.provideOldUserInfoPresenterProvider = ScopedProvider.create(OldUserInfoPresenterModule_ProvideOldUserInfoPresenterFactory.create(builder.oldUserInfoPresenterModule, provideOldUserInfoProvider, provideUserInteractorProvider));
    this.oldUserInfoActivityMembersInjector = OldUserInfoActivity_MembersInjector.create(MembersInjectors.noOp(), provideOldUserInfoPresenterProvider);
  }

  /**
   * Injects the activity's members and returns that same activity so calls can be chained.
   */
  @Override
  public OldUserInfoActivity inject(OldUserInfoActivity activity) {
    oldUserInfoActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * The first call builds Retrofit, the services, the interactor and then the presenter; a later
   * call skips all of that and returns the cached presenter.
   */
  @Override
  public OldUserInfoPresenter getPresenter() {  
    return provideOldUserInfoPresenterProvider.get();
  }

  public static final class Builder {
    private OldUserInfoPresenterModule oldUserInfoPresenterModule;
  
    private UserModule userModule;
  
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * The presenter module is required and checked first, then the app component. The user module
     * is optional and defaults to a new instance.
     */
    public OldUserInfoPresenterComponent build() {  
      if (oldUserInfoPresenterModule == null) {
        throw new IllegalStateException("oldUserInfoPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerOldUserInfoPresenterComponent(this);
    }
  
    /**
     * Refuses null with NullPointerException; the last value set is the one build uses.
     */
    public Builder oldUserInfoPresenterModule(OldUserInfoPresenterModule oldUserInfoPresenterModule) {  
      if (oldUserInfoPresenterModule == null) {
        throw new NullPointerException("oldUserInfoPresenterModule");
      }
      this.oldUserInfoPresenterModule = oldUserInfoPresenterModule;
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
