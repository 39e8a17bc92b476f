/*
 * Assembles the Dagger object graph for the video play screen. The Builder gathers the modules,
 * initialize links the providers in dependency order, and inject and getPresenter read from the
 * result. VideoModule supplies Retrofit, three services built on it and a VideoInteractor
 * combining them. VideoPlayPresenterModule pairs that interactor with the activity it provides to
 * create the VideoPlayPresenter. The activity and presenter providers are scoped, so a component
 * instance holds one of each, and the activity injected through inject gets the same presenter
 * that getPresenter returns.
 */
package com.zenmelia.zenmelia.pcomponent.video;

import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;
import com.zenmelia.zenmelia.activity.video.VideoPlayActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.video.VideoPlayPresenterModule;
import com.zenmelia.zenmelia.pmodule.video.VideoPlayPresenterModule_ProvideVideoPlayFactory;
import com.zenmelia.zenmelia.pmodule.video.VideoPlayPresenterModule_ProvideVideoPlayPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoPlayPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerVideoPlayPresenterComponent implements VideoPlayPresenterComponent {
  /**
   * Scoped in initialize, so the module's activity value is obtained once and then cached.
   */
  private Provider<VideoPlayActivity> provideVideoPlayProvider;

  /**
   * Left unscoped, so every service lookup asks VideoModule again.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IVideoService> provideIVideoServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<VideoInteractor> provideVideoInteractorProvider;

  private Provider<VideoPlayPresenter> provideVideoPlayPresenterProvider;

  private MembersInjector<VideoPlayActivity> videoPlayActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which guarantees the presenter module is present and
   * VideoModule is non-null.
   */
  private DaggerVideoPlayPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are passed by value into later factories, so each assignment must come before its
   * first use as an argument; reordering would capture null fields.
   */
  private void initialize(final Builder builder) {

    this.provideVideoPlayProvider =
        ScopedProvider.create(
            VideoPlayPresenterModule_ProvideVideoPlayFactory.create(
                builder.videoPlayPresenterModule));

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

    // ScopedProvider makes the first get() build the presenter and every later get() reuse it.
    this.provideVideoPlayPresenterProvider =
        ScopedProvider.create(
            VideoPlayPresenterModule_ProvideVideoPlayPresenterFactory.create(
                builder.videoPlayPresenterModule, provideVideoPlayProvider, provideVideoInteractorProvider));

    // The no-op supertype injector means inherited fields of VideoPlayActivity are left alone;
    // only its own presenter field is set.
    this.videoPlayActivityMembersInjector =
        VideoPlayActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideVideoPlayPresenterProvider);
  }

  @Override
  public VideoPlayActivity inject(VideoPlayActivity activity) {
    // Fills the activity's injected fields in place and returns the same instance.
    videoPlayActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public VideoPlayPresenter getPresenter() {
    return provideVideoPlayPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private VideoPlayPresenterModule videoPlayPresenterModule;

    private VideoModule videoModule;

    private Builder() {}

    public VideoPlayPresenterComponent build() {
      // Fails fast when the presenter module or appComponent was never set. VideoModule is
      // optional and defaults to a new instance.
      if (videoPlayPresenterModule == null) {
        throw new IllegalStateException("videoPlayPresenterModule must be set");
      }
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerVideoPlayPresenterComponent(this);
    }

    /**
     * Null arguments throw NullPointerException immediately, so build never sees a null module
     * from this setter.
     */
    public Builder videoPlayPresenterModule(
        VideoPlayPresenterModule videoPlayPresenterModule) {
      if (videoPlayPresenterModule == null) {
        throw new NullPointerException("videoPlayPresenterModule");
      }
      this.videoPlayPresenterModule = videoPlayPresenterModule;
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
