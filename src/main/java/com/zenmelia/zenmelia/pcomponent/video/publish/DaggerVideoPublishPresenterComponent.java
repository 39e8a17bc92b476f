/*
 * Builds the object graph for the video publish screen: the Builder collects two modules and an
 * app component, then initialize wires the factory providers in dependency order. The order runs
 * from the publish activity and a Retrofit provider, through three service providers, to the video
 * interactor and finally the presenter. The activity and presenter providers are wrapped in
 * ScopedProvider, so one component instance hands out a single cached object for each, while the
 * other providers call their factory on every get(). inject and getPresenter both draw on that
 * same presenter provider, so the presenter placed in the activity is the one getPresenter
 * returns.
 */
package com.zenmelia.zenmelia.pcomponent.video.publish;

import com.zenmelia.zenmelia.activity.video.publish.TCVideoPublishActivity;
import com.zenmelia.zenmelia.activity.video.publish.TCVideoPublishActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.video.VideoInteractor;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.iservice.video.IVideoService;
import com.zenmelia.zenmelia.model.module.video.VideoModule;
import com.zenmelia.zenmelia.model.module.video.VideoModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.video.VideoModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.video.VideoModule_ProvideIVideoServiceFactory;
import com.zenmelia.zenmelia.model.module.video.VideoModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.model.module.video.VideoModule_ProvideVideoInteractorFactory;
import com.zenmelia.zenmelia.pmodule.video.publish.VideoPublishPresenterModule;
import com.zenmelia.zenmelia.pmodule.video.publish.VideoPublishPresenterModule_ProvideVideoPublishFactory;
import com.zenmelia.zenmelia.pmodule.video.publish.VideoPublishPresenterModule_ProvideVideoPublishPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.video.publish.VideoPublishPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger 接口实现类
 */

public final class DaggerVideoPublishPresenterComponent implements VideoPublishPresenterComponent {

  private Provider<VideoInteractor> provideVideoInteractorProvider;

  private Provider<TCVideoPublishActivity> provideVideoPublishProvider;

  private Provider<IVideoService> provideIVideoServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  /**
   * Scoped: the first get() builds the presenter from the publish activity and one interactor
   * lookup, and later calls return that same presenter.
   */
  private Provider<VideoPublishPresenter> provideVideoPublishPresenterProvider;

  private MembersInjector<TCVideoPublishActivity> tCVideoPublishActivityMembersInjector;

  /**
   * Not scoped, so each service provider that asks for Retrofit triggers its own call into the
   * VideoModule retrofit factory.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Private so instances come only from Builder.build, which has already checked the required
   * modules.
   */
  private DaggerVideoPublishPresenterComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned first because the presenter provider below takes it as an argument; each provider
    // must be set before any provider that depends on it, or a null would be captured instead.
    this.provideVideoPublishProvider =
        ScopedProvider.create(
            VideoPublishPresenterModule_ProvideVideoPublishFactory.create(
                builder.videoPublishPresenterModule));

    // Set up before the three service providers, which all share this one Retrofit provider.
    this.provideRetrofitProvider = VideoModule_ProvideRetrofitFactory.create(builder.videoModule);

    this.provideIVideoServiceProvider =
        VideoModule_ProvideIVideoServiceFactory.create(
            builder.videoModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        VideoModule_ProvideISystemServiceFactory.create(
            builder.videoModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        VideoModule_ProvideIUserServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    // Combines the three service providers; left unscoped, but the scoped presenter provider asks
    // it only once.
    this.provideVideoInteractorProvider =
        VideoModule_ProvideVideoInteractorFactory.create(
            builder.videoModule,
            provideIVideoServiceProvider,
            provideISystemServiceProvider,
            provideIUserServiceProvider);

    this.provideVideoPublishPresenterProvider =
        ScopedProvider.create(
            VideoPublishPresenterModule_ProvideVideoPublishPresenterFactory.create(
                builder.videoPublishPresenterModule,
                provideVideoPublishProvider,
                provideVideoInteractorProvider));

    // MembersInjectors.noOp() is passed as the superclass injector, so nothing is injected for the
    // activity's superclass; the activity's own fields are filled from the scoped presenter
    // provider.
    this.tCVideoPublishActivityMembersInjector =
        TCVideoPublishActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideVideoPublishPresenterProvider);
  }

  /**
   * Fills the activity's injected fields in place and returns the same instance, so a caller can
   * chain on the result.
   */
  @Override
  public TCVideoPublishActivity inject(TCVideoPublishActivity tCVideoPublishActivity) {

    tCVideoPublishActivityMembersInjector.injectMembers(tCVideoPublishActivity);
    return tCVideoPublishActivity;
  }

  /**
   * Because the provider is scoped, repeated calls and inject on the same component all share one
   * presenter.
   */
  @Override
  public VideoPublishPresenter getPresenter() {
    return provideVideoPublishPresenterProvider.get();
  }

  public static final class Builder {
    private VideoPublishPresenterModule videoPublishPresenterModule;

    private VideoModule videoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * videoPublishPresenterModule and appComponent must be set beforehand, or
     * IllegalStateException is thrown; a missing videoModule is instead replaced by a new
     * VideoModule made with its no-argument constructor.
     */
    public VideoPublishPresenterComponent build() {
      if (videoPublishPresenterModule == null) {
        throw new IllegalStateException("videoPublishPresenterModule must be set");
      }
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerVideoPublishPresenterComponent(this);
    }

    /**
     * Each setter rejects null immediately with a NullPointerException naming the parameter, so
     * the checks in build only catch a module that was never set.
     */
    public Builder videoPublishPresenterModule(
        VideoPublishPresenterModule videoPublishPresenterModule) {
      if (videoPublishPresenterModule == null) {
        throw new NullPointerException("videoPublishPresenterModule");
      }
      this.videoPublishPresenterModule = videoPublishPresenterModule;
      return this;
    }

    public Builder videoModule(VideoModule videoModule) {
      if (videoModule == null) {
        throw new NullPointerException("videoModule");
      }
      this.videoModule = videoModule;
      return this;
    }

    /**
     * sets the {@link com.zenmelia.zenmelia.common.component.AppComponent} dependency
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
