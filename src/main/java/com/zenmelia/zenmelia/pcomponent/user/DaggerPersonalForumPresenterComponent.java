/*
 * Prepares the dependencies of PersonalForumActivity and hands it a PersonalForumPresenter.
 * Builder collects a required PersonalForumPresenterModule, an optional UserModule that build
 * creates when absent, and a required AppComponent. build passes the Builder to the private
 * constructor, whose initialize call links the providers. Data runs from the Retrofit provider
 * into the user, news and system service providers, then into the UserInteractor provider, and
 * finally, alongside the module's activity, into the presenter provider. The activity and
 * presenter providers are scoped, so both are created once per component and shared by inject and
 * getPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.PersonalForumActivity;
import com.zenmelia.zenmelia.activity.user.PersonalForumActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.user.PersonalForumPresenterModule;
import com.zenmelia.zenmelia.pmodule.user.PersonalForumPresenterModule_ProvidePersonalForumFactory;
import com.zenmelia.zenmelia.pmodule.user.PersonalForumPresenterModule_ProvidePersonalForumPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalForumPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPersonalForumPresenterComponent implements PersonalForumPresenterComponent {
  /**
   * The first get caches what the module returns; later gets reuse it for the rest of this
   * component's life.
   */
  private Provider<PersonalForumActivity> providePersonalForumProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  /**
   * Unscoped and built from three service providers, so each get reaches UserModule anew.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<PersonalForumPresenter> providePersonalForumPresenterProvider;

  private MembersInjector<PersonalForumActivity> personalForumActivityMembersInjector;

  /**
   * Only Builder.build calls this, so the module fields initialize reads have been checked or
   * defaulted.
   */
  private DaggerPersonalForumPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider values it is given at this point, so a field referenced by a
   * later factory has to be assigned first; otherwise that factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.providePersonalForumProvider =
        ScopedProvider.create(
            PersonalForumPresenterModule_ProvidePersonalForumFactory.create(
                builder.personalForumPresenterModule));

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

    // Scoped: for example, inject(a) followed by getPresenter() returns the presenter already
    // placed in a, not a second one.
    this.providePersonalForumPresenterProvider =
        ScopedProvider.create(
            PersonalForumPresenterModule_ProvidePersonalForumPresenterFactory.create(
                builder.personalForumPresenterModule,
                providePersonalForumProvider,
                provideUserInteractorProvider));

    // Passing noOp as the supertype injector means only the presenter field on
    // PersonalForumActivity is filled.
    this.personalForumActivityMembersInjector =
        PersonalForumActivity_MembersInjector.create(
            MembersInjectors.noOp(), providePersonalForumPresenterProvider);
  }

  /**
   * Fills the activity's presenter from the scoped provider and returns the same reference it
   * received.
   */
  @Override
  public PersonalForumActivity inject(PersonalForumActivity activity) {
    personalForumActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  /**
   * Creates the presenter on first call if inject has not already done so; after that, returns the
   * cached instance.
   */
  @Override
  public PersonalForumPresenter getPresenter() {
    return providePersonalForumPresenterProvider.get();
  }

  public static final class Builder {
    private PersonalForumPresenterModule personalForumPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * personalForumPresenterModule is checked before appComponent, so when both are missing that
     * is the module named in the exception. An absent userModule is replaced by new UserModule()
     * rather than reported.
     */
    public PersonalForumPresenterComponent build() {
      if (personalForumPresenterModule == null) {
        throw new IllegalStateException("personalForumPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerPersonalForumPresenterComponent(this);
    }

    public Builder personalForumPresenterModule(
        PersonalForumPresenterModule personalForumPresenterModule) {
      if (personalForumPresenterModule == null) {
        throw new NullPointerException("personalForumPresenterModule");
      }
      this.personalForumPresenterModule = personalForumPresenterModule;
      return this;
    }

    /**
     * Overrides the default UserModule that build would otherwise create; null throws
     * NullPointerException immediately.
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
