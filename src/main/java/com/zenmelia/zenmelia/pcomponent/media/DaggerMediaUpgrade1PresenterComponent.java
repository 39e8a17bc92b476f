/*
 * Supplies ActivityMediaUpgrade1 with a MediaUpgrade1Presenter through a chain of Dagger
 * providers. The Builder holds the modules, and build() checks them before handing itself to the
 * private constructor, which calls initialize(). In initialize(), one Retrofit provider feeds
 * three service providers, which feed a UserInteractor provider; that provider and a cached
 * activity provider then produce the presenter provider. Since the presenter provider is scoped,
 * inject() and getPresenter() share one presenter per component. Expected order: builder(), module
 * setters, build(), then inject().
 */
package com.zenmelia.zenmelia.pcomponent.media;

import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade1;
import com.zenmelia.zenmelia.activity.media.ActivityMediaUpgrade1_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.media.MediaUpgrade1PresenterModule;
import com.zenmelia.zenmelia.pmodule.media.MediaUpgrade1PresenterModule_ProvideFactory;
import com.zenmelia.zenmelia.pmodule.media.MediaUpgrade1PresenterModule_ProvidePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade1Presenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMediaUpgrade1PresenterComponent implements MediaUpgrade1PresenterComponent {
  private MembersInjector<ActivityMediaUpgrade1> activityMediaUpgrade1MembersInjector;
  /**
   * ScopedProvider builds the presenter on the first get() and returns the same instance on every
   * later call.
   */
  private Provider<MediaUpgrade1Presenter> providePresenterProvider;
  private Provider<ActivityMediaUpgrade1> provideProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<IUserService> provideIUserServiceProvider;
  private Provider<INewsService> provideINewsServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<UserInteractor> provideUserInteractorProvider;

	private DaggerMediaUpgrade1PresenterComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

  private void initialize(final Builder builder) {

    // Caches the activity from the presenter module so that the presenter always receives the same
    // activity object.
    this.provideProvider = ScopedProvider.create(MediaUpgrade1PresenterModule_ProvideFactory.create(builder.mediaUpgrade1PresenterModule));

    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

    // Receives provideRetrofitProvider as an argument, so the Retrofit line above must run first;
    // otherwise this factory would capture a null.
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);

    // Joins the cached activity with the user interactor. The presenter module is non-null because
    // build() refused to continue without it.
    this.providePresenterProvider = ScopedProvider.create(MediaUpgrade1PresenterModule_ProvidePresenterFactory.create(builder.mediaUpgrade1PresenterModule, provideProvider, provideUserInteractorProvider));

    // noOp() covers the supertype with no work, so this injector only sets the scoped presenter.
    this.activityMediaUpgrade1MembersInjector = ActivityMediaUpgrade1_MembersInjector.create(MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public ActivityMediaUpgrade1 inject(ActivityMediaUpgrade1 target) {
    activityMediaUpgrade1MembersInjector.injectMembers(target);
    return target;
  }

  @Override
  public MediaUpgrade1Presenter getPresenter() {
    // Returns the presenter instance that inject() also gave to the activity.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private MediaUpgrade1PresenterModule mediaUpgrade1PresenterModule;
    private UserModule userModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Presenter module and appComponent are required and cause IllegalStateException when absent,
     * while a missing user module is replaced by a new default. Example: an empty builder fails on
     * "mediaUpgrade1PresenterModule must be set".
     */
    public MediaUpgrade1PresenterComponent build() {
      if (mediaUpgrade1PresenterModule == null) {
        throw new IllegalStateException("mediaUpgrade1PresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMediaUpgrade1PresenterComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException naming the argument. A repeat call replaces
     * the earlier module.
     */
    public Builder mediaUpgrade1PresenterModule(MediaUpgrade1PresenterModule mediaUpgrade1PresenterModule) {
      if (mediaUpgrade1PresenterModule == null) {
        throw new NullPointerException("mediaUpgrade1PresenterModule");
      }
      this.mediaUpgrade1PresenterModule = mediaUpgrade1PresenterModule;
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
