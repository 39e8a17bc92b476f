/*
 * Connects VideoMusicActivity to a VideoMusicPresenter through Dagger providers. builder() takes
 * the VideoMusicPresenterModule, an optional VideoModule and a required AppComponent, and build()
 * runs initialize a single time. Initialize chains Retrofit into the video, system and user
 * services, the services into a VideoInteractor, and that plus the cached activity into a cached
 * presenter. inject() places that presenter into the activity, and getPresenter() returns the same
 * instance.
 */
package com.zenmelia.zenmelia.pcomponent.video.music;

import com.zenmelia.zenmelia.activity.video.music.VideoMusicActivity;
import com.zenmelia.zenmelia.activity.video.music.VideoMusicActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.video.music.VideoMusicPresenterModule;
import com.zenmelia.zenmelia.pmodule.video.music.VideoMusicPresenterModule_ProvideVideoMusicFactory;
import com.zenmelia.zenmelia.pmodule.video.music.VideoMusicPresenterModule_ProvideVideoMusicPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.video.music.VideoMusicPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Only the activity and presenter providers are scoped; the others call their module method on
 * each request.
 */
public final class DaggerVideoMusicPresenterComponent implements VideoMusicPresenterComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IVideoService> provideIVideoServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<VideoInteractor> provideVideoInteractorProvider;

  private Provider<VideoMusicActivity> provideVideoMusicProvider;

  private Provider<VideoMusicPresenter> provideVideoMusicPresenterProvider;

  private MembersInjector<VideoMusicActivity> videoMusicActivityMembersInjector;

  private DaggerVideoMusicPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories capture the provider fields by value at creation, so each dependency is assigned
   * before the line that uses it. Reordering these assignments would hand a factory a null
   * provider that fails only when get() is first called.
   */
  private void initialize(final Builder builder) {

    // Wrapping the module's factory in ScopedProvider means one VideoMusicActivity instance serves
    // every request from this component.
    this.provideVideoMusicProvider =
        ScopedProvider.create(
            VideoMusicPresenterModule_ProvideVideoMusicFactory.create(
                builder.videoMusicPresenterModule));

    // Retrofit comes from the VideoModule chosen in build(), which is a fresh default module when
    // the caller supplied none.
    this.provideRetrofitProvider =
        VideoModule_ProvideRetrofitFactory.create(builder.videoModule);

    this.provideIVideoServiceProvider =
        VideoModule_ProvideIVideoServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        VideoModule_ProvideISystemServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        VideoModule_ProvideIUserServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideVideoInteractorProvider =
        VideoModule_ProvideVideoInteractorFactory.create(
            builder.videoModule,
            provideIVideoServiceProvider,
            provideISystemServiceProvider,
            provideIUserServiceProvider);

    // The first get() creates the presenter from the cached activity and an interactor, and later
    // calls reuse it.
    this.provideVideoMusicPresenterProvider =
        ScopedProvider.create(
            VideoMusicPresenterModule_ProvideVideoMusicPresenterFactory.create(
                builder.videoMusicPresenterModule,
                provideVideoMusicProvider,
                provideVideoInteractorProvider));

    // The supertype injector does nothing, so only the presenter provider is applied to the
    // activity.
    this.videoMusicActivityMembersInjector =
        VideoMusicActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideVideoMusicPresenterProvider);
  }

  @Override
  public VideoMusicActivity inject(VideoMusicActivity videoMusicActivity) {
    // The activity passed in is filled and returned, which allows chaining.
    videoMusicActivityMembersInjector.injectMembers(videoMusicActivity);
    return videoMusicActivity;
  }

  @Override
  public VideoMusicPresenter getPresenter() {
    // Because this reads the scoped provider, it yields the presenter already injected into the
    // activity, or creates it if this call comes first.
    return provideVideoMusicPresenterProvider.get();
  }

  public static final class Builder {
    private VideoMusicPresenterModule videoMusicPresenterModule;

    private VideoModule videoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing videoMusicPresenterModule or appComponent throws IllegalStateException. A missing
     * videoModule is replaced with new VideoModule() and stored on the builder.
     */
    public VideoMusicPresenterComponent build() {
      if (videoMusicPresenterModule == null) {
        throw new IllegalStateException("videoMusicPresenterModule must be set");
      }
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerVideoMusicPresenterComponent(this);
    }

    /**
     * Each setter throws NullPointerException on null input instead of deferring the failure to
     * build(). Setting a value twice keeps the last one.
     */
    public Builder videoMusicPresenterModule(
        VideoMusicPresenterModule videoMusicPresenterModule) {
      if (videoMusicPresenterModule == null) {
        throw new NullPointerException("videoMusicPresenterModule");
      }
      this.videoMusicPresenterModule = videoMusicPresenterModule;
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
