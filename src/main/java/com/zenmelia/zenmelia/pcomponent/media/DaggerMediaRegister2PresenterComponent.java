/*
 * Connects ActivityMediaRegister2 to a MediaRegister2Presenter using Dagger providers. The Builder
 * gathers the modules, build() validates them, and the private constructor runs initialize().
 * initialize() links a Retrofit provider into the user, news and system service providers,
 * combines those into a UserInteractor provider, and joins that with the activity provider to make
 * the presenter provider. The presenter provider is scoped, so the activity field set by inject()
 * and the value from getPresenter() are one object per component. Call builder(), set the modules,
 * build(), then inject the activity.
 */
package com.zenmelia.zenmelia.pcomponent.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister2;
import com.zenmelia.zenmelia.activity.media.ActivityMediaRegister2_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.media.MediaRegister2PresenterModule;
import com.zenmelia.zenmelia.pmodule.media.MediaRegister2PresenterModule_ProvideFactory;
import com.zenmelia.zenmelia.pmodule.media.MediaRegister2PresenterModule_ProvidePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister2Presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMediaRegister2PresenterComponent implements MediaRegister2PresenterComponent {
  private MembersInjector<ActivityMediaRegister2> activityMediaRegister2MembersInjector;
  /**
   * ScopedProvider makes the first get() create the presenter. Every later call from inject() or
   * getPresenter() reuses that instance.
   */
  private Provider<MediaRegister2Presenter> providePresenterProvider;
  private Provider<ActivityMediaRegister2> provideProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<IUserService> provideIUserServiceProvider;
  private Provider<INewsService> provideINewsServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<UserInteractor> provideUserInteractorProvider;

	private DaggerMediaRegister2PresenterComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

  private void initialize(final Builder builder) {

    // The activity supplied by the presenter module is cached, so each presenter request sees the
    // same activity.
    this.provideProvider = ScopedProvider.create(MediaRegister2PresenterModule_ProvideFactory.create(builder.mediaRegister2PresenterModule));

    // This component does not wrap the Retrofit provider in ScopedProvider, so it adds no caching
    // of its own here.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);

    // Takes all three service providers, so it must follow them. Each factory captures the field
    // values at creation time.
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);

    // Built last among the providers because it depends on both the activity provider and the user
    // interactor provider.
    this.providePresenterProvider = ScopedProvider.create(MediaRegister2PresenterModule_ProvidePresenterFactory.create(builder.mediaRegister2PresenterModule, provideProvider, provideUserInteractorProvider));

    this.activityMediaRegister2MembersInjector = ActivityMediaRegister2_MembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public ActivityMediaRegister2 inject(ActivityMediaRegister2 target) {
    // Sets the presenter on the activity in place and returns the same target so the caller can
    // chain.
    activityMediaRegister2MembersInjector.injectMembers(target);
    return target;
  }

  @Override
  public MediaRegister2Presenter getPresenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private MediaRegister2PresenterModule mediaRegister2PresenterModule;
    private UserModule userModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing presenter module or appComponent makes build() throw IllegalStateException, while
     * a missing user module gets a default. Example: setting only the presenter module fails on
     * "appComponent must be set".
     */
    public MediaRegister2PresenterComponent build() {
      if (mediaRegister2PresenterModule == null) {
        throw new IllegalStateException("mediaRegister2PresenterModule must be set");
      }
      // Because UserModule is optional, a fresh instance from its no-arg constructor is used when
      // none was set.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMediaRegister2PresenterComponent(this);
    }

    /**
     * Passing null fails immediately with NullPointerException rather than later in build().
     * Calling again overwrites the earlier value.
     */
    public Builder mediaRegister2PresenterModule(MediaRegister2PresenterModule mediaRegister2PresenterModule) {
      if (mediaRegister2PresenterModule == null) {
        throw new NullPointerException("mediaRegister2PresenterModule");
      }
      this.mediaRegister2PresenterModule = mediaRegister2PresenterModule;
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
