/*
 * Assembles the settings screen's graph. The Builder provides a settings presenter module and a
 * user module, defaulting the latter, plus the app component. initialize turns one Retrofit
 * provider into three services (user, news and system), which the user interactor combines. The
 * presenter is made from that interactor and the cached activity. Both the activity and the
 * presenter are held by ScopedProvider, so a component returns one presenter for its whole life,
 * and inject places that same object on the activity.
 */
package com.zenmelia.zenmelia.pcomponent.setting;

import com.zenmelia.zenmelia.activity.setting.SettingActivity;
import com.zenmelia.zenmelia.activity.setting.SettingActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.setting.SettingPresenterModule;
import com.zenmelia.zenmelia.pmodule.setting.SettingPresenterModule_ProvideSettingActivityFactory;
import com.zenmelia.zenmelia.pmodule.setting.SettingPresenterModule_ProvideSettingActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.setting.SettingActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSettingActivityPresenterComponent implements SettingActivityPresenterComponent {
  /**
   * ScopedProvider keeps the first activity obtained from the settings presenter module and
   * returns it on every later get().
   */
  private Provider<SettingActivity> provideSettingActivityProvider;

  /**
   * Left unscoped: it stores no Retrofit, and the three service providers share this provider
   * object.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  /**
   * Receives all three service providers. Since it is unscoped, each get() asks the user module's
   * factory again rather than reusing an interactor.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<SettingActivityPresenter> provideSettingActivityPresenterProvider;

  /**
   * Sets the settings presenter on SettingActivity; the noOp argument means no superclass members
   * are injected.
   */
  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  /**
   * Only build calls this, so initialize always sees a non-null settingsPresenterModule and
   * userModule.
   */
  private DaggerSettingActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned leaves first: Retrofit, then the services, then the interactor, then
   * the presenter. Each factory is handed references that must already be assigned.
   */
  private void initialize(final Builder builder) {

    this.provideSettingActivityProvider =
        ScopedProvider.create(
            SettingPresenterModule_ProvideSettingActivityFactory.create(
                builder.settingPresenterModule));

    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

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

    this.provideSettingActivityPresenterProvider =
        ScopedProvider.create(
            SettingPresenterModule_ProvideSettingActivityPresenterFactory.create(
                builder.settingPresenterModule,
                provideSettingActivityProvider,
                provideUserInteractorProvider));

    // Built over the scoped presenter provider, so the presenter injected here matches
    // getPresenter for this component.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideSettingActivityPresenterProvider);
  }

  /**
   * Returns the injected activity itself, letting the caller chain calls.
   */
  @Override
  public SettingActivity inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public SettingActivityPresenter getPresenter() {
    // The first call makes the presenter from the cached activity and an interactor; each later
    // call on this component returns that same instance.
    return provideSettingActivityPresenterProvider.get();
  }

  public static final class Builder {
    private SettingPresenterModule settingPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: setting settingPresenterModule and appComponent alone is enough, because a null
     * userModule is replaced by new UserModule(). Omitting settingPresenterModule throws
     * IllegalStateException before that replacement.
     */
    public SettingActivityPresenterComponent build() {
      if (settingPresenterModule == null) {
        throw new IllegalStateException("settingPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSettingActivityPresenterComponent(this);
    }

    /**
     * Throws NullPointerException on null, so build's null check on this field fires only when the
     * setter was never called.
     */
    public Builder settingPresenterModule(
        SettingPresenterModule settingPresenterModule) {
      if (settingPresenterModule == null) {
        throw new NullPointerException("settingPresenterModule");
      }
      this.settingPresenterModule = settingPresenterModule;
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
