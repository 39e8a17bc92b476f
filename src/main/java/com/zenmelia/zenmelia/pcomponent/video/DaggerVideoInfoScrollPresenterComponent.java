/*
 * Builds the Dagger object graph for the video info scroll screen. A Builder collects the modules,
 * initialize wires one Provider per binding, and the component then hands out the presenter or
 * fills an activity's injected fields. Data flows from VideoModule's Retrofit through three
 * service providers into a VideoInteractor. The presenter module combines that interactor with the
 * scoped activity to make the VideoInfoScrollPresenter. Only the activity and presenter providers
 * are wrapped in ScopedProvider, so one component instance keeps a single instance of each and
 * shares it between inject and getPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.video;

import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.video.VideoInfoScrollPresenterModule;
import com.zenmelia.zenmelia.pmodule.video.VideoInfoScrollPresenterModule_ProvideVideoInfoScrollFactory;
import com.zenmelia.zenmelia.pmodule.video.VideoInfoScrollPresenterModule_ProvideVideoInfoScrollPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoInfoScrollPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerVideoInfoScrollPresenterComponent implements VideoInfoScrollPresenterComponent {
  /**
   * Wrapped in ScopedProvider, so the first value from the presenter module is kept for the life
   * of this component.
   */
  private Provider<VideoInfoScrollActivity> provideVideoInfoScrollProvider;

  /**
   * Not scoped here, so each get() goes back to VideoModule; all three service providers below
   * draw from it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IVideoService> provideIVideoServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<VideoInteractor> provideVideoInteractorProvider;

  private Provider<VideoInfoScrollPresenter> provideVideoInfoScrollPresenterProvider;

  private MembersInjector<VideoInfoScrollActivity> videoInfoScrollActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after the required modules have been
   * checked.
   */
  private DaggerVideoInfoScrollPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives the provider fields it depends on when it is
   * created. Moving the interactor line above the service lines would hand it fields that are
   * still null.
   */
  private void initialize(final Builder builder) {

    this.provideVideoInfoScrollProvider =
        ScopedProvider.create(
            VideoInfoScrollPresenterModule_ProvideVideoInfoScrollFactory.create(
                builder.videoInfoScrollPresenterModule));

    this.provideRetrofitProvider =
        VideoModule_ProvideRetrofitFactory.create(builder.videoModule);

    this.provideIVideoServiceProvider =
        VideoModule_ProvideIVideoServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        VideoModule_ProvideISystemServiceFactory.create(
            builder.videoModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        VideoModule_ProvideIUserServiceFactory.create(
            builder.videoModule, provideRetrofitProvider);

    this.provideVideoInteractorProvider =
        VideoModule_ProvideVideoInteractorFactory.create(
            builder.videoModule,
            provideIVideoServiceProvider,
            provideISystemServiceProvider,
            provideIUserServiceProvider);

    // Scoped, so the presenter factory runs on the first get() and later calls from getPresenter
    // or the members injector return that same instance.
    this.provideVideoInfoScrollPresenterProvider =
        ScopedProvider.create(
            VideoInfoScrollPresenterModule_ProvideVideoInfoScrollPresenterFactory.create(
                builder.videoInfoScrollPresenterModule,
                provideVideoInfoScrollProvider,
                provideVideoInteractorProvider));

    // The no-op injector covers the activity's supertypes, so only fields declared on
    // VideoInfoScrollActivity itself receive the presenter.
    this.videoInfoScrollActivityMembersInjector =
        VideoInfoScrollActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideVideoInfoScrollPresenterProvider);
  }

  @Override
  public VideoInfoScrollActivity inject(VideoInfoScrollActivity activity) {
    // Returns the very object it was given, so the call can be chained.
    videoInfoScrollActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public VideoInfoScrollPresenter getPresenter() {
    return provideVideoInfoScrollPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private VideoInfoScrollPresenterModule videoInfoScrollPresenterModule;

    private VideoModule videoModule;

    private Builder() {}

    public VideoInfoScrollPresenterComponent build() {
      // A missing presenter module or appComponent fails here with IllegalStateException instead
      // of later inside a factory, while a missing VideoModule is replaced by a fresh default
      // instance.
      if (videoInfoScrollPresenterModule == null) {
        throw new IllegalStateException("videoInfoScrollPresenterModule must be set");
      }
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerVideoInfoScrollPresenterComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException, so a module cannot be cleared
     * once set, and returns this for chaining.
     */
    public Builder videoInfoScrollPresenterModule(
        VideoInfoScrollPresenterModule videoInfoScrollPresenterModule) {
      if (videoInfoScrollPresenterModule == null) {
        throw new NullPointerException("videoInfoScrollPresenterModule");
      }
      this.videoInfoScrollPresenterModule = videoInfoScrollPresenterModule;
      return this;
    }

    public Builder videoModule(VideoModule videoModule) {
      if (videoModule == null) {
        throw new NullPointerException("videoModule");
      }
      this.videoModule = videoModule;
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
