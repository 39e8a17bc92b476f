/*
 * Builds the object graph for the update-info screen. A Builder gathers the modules, and
 * initialize links providers from a Retrofit instance through user, news and system services into
 * a user interactor, which joins the activity to produce the update-info presenter. The activity
 * and presenter providers cache their first result, so inject and getPresenter on one component
 * return the same presenter. Callers must set updateInfoPresenterModule and appComponent on
 * builder() before build(), and build() before any other call.
 */
package com.zenmelia.zenmelia.pcomponent.updateinfo;

import com.zenmelia.zenmelia.activity.updateinfo.UpdateInfoActivity;
import com.zenmelia.zenmelia.activity.updateinfo.UpdateInfoActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.updateinfo.UpdateInfoPresenterModule;
import com.zenmelia.zenmelia.pmodule.updateinfo.UpdateInfoPresenterModule_ProvideUpdateInfoFactory;
import com.zenmelia.zenmelia.pmodule.updateinfo.UpdateInfoPresenterModule_ProvideUpdateInfoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.updateinfo.UpdateInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Every instance keeps a separate provider chain, so a presenter cached in one component is not
 * visible to another.
 */
public final class DaggerUpdateInfoComponent implements UpdateInfoComponent {
  private MembersInjector<UpdateInfoActivity> updateInfoActivityMembersInjector;
  private Provider<UpdateInfoActivity> provideUpdateInfoProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<IUserService> provideIUserServiceProvider;
  private Provider<INewsService> provideINewsServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<UserInteractor> provideUserInteractorProvider;
  /**
   * The ScopedProvider wrapper makes the first get() build the presenter and every later get()
   * return that same instance.
   */
  private Provider<UpdateInfoPresenter> provideUpdateInfoPresenterProvider;

  /**
   * Private, so construction goes only through Builder.build(), which has already validated the
   * modules.
   */
  private DaggerUpdateInfoComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Lines must stay in dependency order, because each factory is handed providers built on earlier
   * lines; swapping them would pass null. For example, the interactor factory takes the user, news
   * and system service providers, which all take the Retrofit provider.
   */
  private void initialize(final Builder builder) {
    this.provideUpdateInfoProvider = ScopedProvider.create(UpdateInfoPresenterModule_ProvideUpdateInfoFactory.create(builder.updateInfoPresenterModule));
    // Not scoped: each of the three service providers asks the user module for a Retrofit on its
    // own get().
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    // Caching here means the interactor and its three services are built at most once per
    // component, when the presenter is first needed.
    this.provideUpdateInfoPresenterProvider = ScopedProvider.create(UpdateInfoPresenterModule_ProvideUpdateInfoPresenterFactory.create(builder.updateInfoPresenterModule, provideUpdateInfoProvider, provideUserInteractorProvider));
    // noOp() injects nothing for a supertype, so the activity only gets what the scoped presenter
    // provider supplies.
    this.updateInfoActivityMembersInjector = UpdateInfoActivity_MembersInjector.create(MembersInjectors.noOp(), provideUpdateInfoPresenterProvider);
  }

  @Override
  public UpdateInfoActivity inject(UpdateInfoActivity updateInfoActivity) {
    // Populates the activity's injected members, then returns the same object so callers can
    // chain.
    updateInfoActivityMembersInjector.injectMembers(updateInfoActivity);
    return updateInfoActivity;
  }

  @Override
  public UpdateInfoPresenter getPresenter() {
    // Returns the same presenter instance inject delivered, since both read the one scoped
    // provider.
    return provideUpdateInfoPresenterProvider.get();
  }

  /**
   * Setters fail fast with a NullPointerException on null, and build() checks for modules that
   * were left unset.
   */
  public static final class Builder {
    private AppComponent appComponent;
    private UpdateInfoPresenterModule updateInfoPresenterModule;
    private UserModule userModule;
  
    private Builder() {  
    }
  
    /**
     * Checks run in order, so with nothing set the update-info module error comes first. An unset
     * UserModule is quietly replaced by a new default instance.
     */
    public UpdateInfoComponent build() {  
      if (updateInfoPresenterModule == null) {
        throw new IllegalStateException("updateInfoPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // No default exists for this dependency, so leaving it unset ends in an
      // IllegalStateException even when both modules are present.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerUpdateInfoComponent(this);
    }
  
    public Builder updateInfoPresenterModule(UpdateInfoPresenterModule updateInfoPresenterModule) {
      if (updateInfoPresenterModule == null) {
        throw new NullPointerException("updateInfoPresenterModule");
      }
      this.updateInfoPresenterModule = updateInfoPresenterModule;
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
