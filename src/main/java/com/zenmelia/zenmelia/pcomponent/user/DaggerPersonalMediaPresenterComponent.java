/*
 * Connects a PersonalMediaActivity to its PersonalMediaPresenter through a chain of providers.
 * UserModule supplies a Retrofit, three services built on it, and a UserInteractor built from
 * those services. PersonalMediaPresenterModule supplies the activity and a presenter built from
 * the activity and the interactor. Builder collects the modules and an AppComponent, and build
 * validates them. The constructor then runs initialize once to link every provider. inject hands
 * the activity to a members injector that pulls the presenter, and getPresenter reads that same
 * provider.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.user.PersonalMediaPresenterModule;
import com.zenmelia.zenmelia.pmodule.user.PersonalMediaPresenterModule_ProvidePersonalMediaFactory;
import com.zenmelia.zenmelia.pmodule.user.PersonalMediaPresenterModule_ProvidePersonalMediaPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalMediaPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPersonalMediaPresenterComponent implements PersonalMediaPresenterComponent {
  /**
   * Wrapped in ScopedProvider, so the module's activity binding is computed on the first get() and
   * then reused for the life of this component.
   */
  private Provider<PersonalMediaActivity> providePersonalMediaProvider;

  /**
   * Not scoped, so every get() goes back to UserModule, and each service provider below obtains
   * its own Retrofit when it builds.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  /**
   * Also unscoped, so every get() builds a new interactor from freshly provided services; the
   * presenter being scoped means this normally happens once.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Scoped, so the first get() builds the presenter and every later call, whether from inject or
   * getPresenter, returns that same instance.
   */
  private Provider<PersonalMediaPresenter> providePersonalMediaPresenterProvider;

  private MembersInjector<PersonalMediaActivity> personalMediaActivityMembersInjector;

  private DaggerPersonalMediaPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each factory keeps the provider objects it is
   * passed. Building the interactor factory before the three service providers would capture null
   * fields and fail only at the first get().
   */
  private void initialize(final Builder builder) {

    this.providePersonalMediaProvider =
        ScopedProvider.create(
            PersonalMediaPresenterModule_ProvidePersonalMediaFactory.create(
                builder.personalMediaPresenterModule));

    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(builder.userModule);

    // The three service factories share one Retrofit provider, but because that provider is
    // unscoped each of them receives a separately provided Retrofit.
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

    this.providePersonalMediaPresenterProvider =
        ScopedProvider.create(
            PersonalMediaPresenterModule_ProvidePersonalMediaPresenterFactory.create(
                builder.personalMediaPresenterModule,
                providePersonalMediaProvider,
                provideUserInteractorProvider));

    // The noOp injector covers the supertype step, which has nothing to set here; the activity
    // injector then fills its presenter from the scoped provider.
    this.personalMediaActivityMembersInjector =
        PersonalMediaActivity_MembersInjector.create(
            MembersInjectors.noOp(), providePersonalMediaPresenterProvider);
  }

  @Override
  public PersonalMediaActivity inject(PersonalMediaActivity activity) {
    personalMediaActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public PersonalMediaPresenter getPresenter() {
    return providePersonalMediaPresenterProvider.get();
  }

  /**
   * Holds the modules and AppComponent until build. Each setter rejects null at once with
   * NullPointerException, while build reports a value that was never set with
   * IllegalStateException.
   */
  public static final class Builder {
    private PersonalMediaPresenterModule personalMediaPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in a fixed order: a missing presenter module fails first, then an absent
     * UserModule is replaced with a new default, then a missing AppComponent fails. For example, a
     * builder given only appComponent throws for the presenter module.
     */
    public PersonalMediaPresenterComponent build() {
      if (personalMediaPresenterModule == null) {
        throw new IllegalStateException("personalMediaPresenterModule must be set");
      }
      if (userModule == null) {
        // Only UserModule gets a default, built with its no-arg constructor; the presenter module
        // has no fallback and must be supplied.
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerPersonalMediaPresenterComponent(this);
    }

    public Builder personalMediaPresenterModule(
        PersonalMediaPresenterModule personalMediaPresenterModule) {
      if (personalMediaPresenterModule == null) {
        throw new NullPointerException("personalMediaPresenterModule");
      }
      this.personalMediaPresenterModule = personalMediaPresenterModule;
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
