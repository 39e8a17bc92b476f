/*
 * Builds the object graph behind the message screen and uses it to fill a MessageActivity's
 * presenter. The Builder gathers the modules, supplying a default UserModule and rejecting a
 * missing MessagePresenterModule or AppComponent. The private constructor then runs initialize
 * once to link every provider. Retrofit feeds the user, news and system service providers, those
 * feed the UserInteractor provider, and that plus the module's activity feeds the presenter
 * provider, which inject hands to the activity.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.MessageActivity;
import com.zenmelia.zenmelia.activity.user.MessageActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.user.MessagePresenterModule;
import com.zenmelia.zenmelia.pmodule.user.MessagePresenterModule_ProvideMessageFactory;
import com.zenmelia.zenmelia.pmodule.user.MessagePresenterModule_ProvideMessagePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.user.MessagePresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMessagePresenterComponent implements MessagePresenterComponent {
  /**
   * Scoped: the first get stores the module's result, and every later get on this component
   * returns that same object.
   */
  private Provider<MessageActivity> provideMessageProvider;

  /**
   * Unscoped, so every get calls back into UserModule; whether a Retrofit is reused is left to
   * that module.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MessagePresenter> provideMessagePresenterProvider;

  private MembersInjector<MessageActivity> messageActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after its checks and the UserModule
   * default have run.
   */
  private DaggerMessagePresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each field is read by value when it is handed to a later
   * factory. Moving the Retrofit line below the service lines would pass those factories null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideMessageProvider =
        ScopedProvider.create(
            MessagePresenterModule_ProvideMessageFactory.create(builder.messagePresenterModule));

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

    // Scoped per component: after inject(a1) and inject(a2) on the same instance, both activities
    // hold one shared presenter.
    this.provideMessagePresenterProvider =
        ScopedProvider.create(
            MessagePresenterModule_ProvideMessagePresenterFactory.create(
                builder.messagePresenterModule,
                provideMessageProvider,
                provideUserInteractorProvider));

    // noOp stands in for supertype members, so this injector only sets the presenter field.
    this.messageActivityMembersInjector =
        MessageActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideMessagePresenterProvider);
  }

  /**
   * Returns the very activity it was given, after its presenter field is filled from the scoped
   * provider.
   */
  @Override
  public MessageActivity inject(MessageActivity activity) {
    messageActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MessageActivity getPresenter() {
    return provideMessageProvider.get();
  }

  public static final class Builder {
    private MessagePresenterModule messagePresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in order, so with nothing set the error names messagePresenterModule. An unset
     * userModule gets a fresh UserModule, so
     * builder().messagePresenterModule(m).appComponent(a).build() succeeds.
     */
    public MessagePresenterComponent build() {
      if (messagePresenterModule == null) {
        throw new IllegalStateException("messagePresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMessagePresenterComponent(this);
    }

    /**
     * Null fails here with NullPointerException rather than at build; calling again replaces the
     * earlier module.
     */
    public Builder messagePresenterModule(MessagePresenterModule messagePresenterModule) {
      if (messagePresenterModule == null) {
        throw new NullPointerException("messagePresenterModule");
      }
      this.messagePresenterModule = messagePresenterModule;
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
     * Must be set before build, which throws IllegalStateException without it.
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
