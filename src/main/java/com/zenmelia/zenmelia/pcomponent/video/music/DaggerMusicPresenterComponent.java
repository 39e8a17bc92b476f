/*
 * Connects MusicActivity to a MusicPresenter through Dagger providers. builder() collects the
 * modules and an AppComponent, and build() runs initialize once to chain Retrofit into three
 * services, the services into a VideoInteractor, and that plus the activity into the presenter.
 * Both inject() and getPresenter() draw on the same scoped presenter provider, so the activity and
 * any caller of getPresenter() share one presenter per component.
 */
package com.zenmelia.zenmelia.pcomponent.video.music;

import com.zenmelia.zenmelia.activity.video.music.MusicActivity;
import com.zenmelia.zenmelia.activity.video.music.MusicActivity_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.video.music.MusicPresenterModule;
import com.zenmelia.zenmelia.pmodule.video.music.MusicPresenterModule_ProvideMusicFactory;
import com.zenmelia.zenmelia.pmodule.video.music.MusicPresenterModule_ProvideMusicPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.video.music.MusicPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The activity and presenter providers cache their first result, while the Retrofit, service and
 * interactor providers are plain factories.
 */
public final class DaggerMusicPresenterComponent implements MusicPresenterComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IVideoService> provideIVideoServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<VideoInteractor> provideVideoInteractorProvider;

  private Provider<MusicActivity> provideMusicProvider;

  private Provider<MusicPresenter> provideMusicPresenterProvider;

  private MembersInjector<MusicActivity> musicActivityMembersInjector;

  private DaggerMusicPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order follows the dependencies, because each factory captures the provider
   * references it is passed at creation time. Retrofit must exist before the services, the
   * services before the interactor, and the activity and interactor before the presenter.
   */
  private void initialize(final Builder builder) {

    // The module's MusicActivity is fetched once and then reused by every later get().
    this.provideMusicProvider =
        ScopedProvider.create(
            MusicPresenterModule_ProvideMusicFactory.create(builder.musicPresenterModule));

    this.provideRetrofitProvider =
        VideoModule_ProvideRetrofitFactory.create(builder.videoModule);

    this.provideIVideoServiceProvider =
        VideoModule_ProvideIVideoServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        VideoModule_ProvideISystemServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        VideoModule_ProvideIUserServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    // This combines the three service providers into one interactor source for the presenter.
    this.provideVideoInteractorProvider =
        VideoModule_ProvideVideoInteractorFactory.create(
            builder.videoModule,
            provideIVideoServiceProvider,
            provideISystemServiceProvider,
            provideIUserServiceProvider);

    // The first get() builds the presenter from the cached activity and an interactor, and every
    // later get() returns that cached instance.
    this.provideMusicPresenterProvider =
        ScopedProvider.create(
            MusicPresenterModule_ProvideMusicPresenterFactory.create(
                builder.musicPresenterModule,
                provideMusicProvider,
                provideVideoInteractorProvider));

    // The no-op supertype injector means only the presenter is injected into MusicActivity.
    this.musicActivityMembersInjector =
        MusicActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideMusicPresenterProvider);
  }

  @Override
  public MusicActivity inject(MusicActivity musicActivity) {
    // This fills the activity's injected members and returns it unchanged.
    musicActivityMembersInjector.injectMembers(musicActivity);
    return musicActivity;
  }

  @Override
  public MusicPresenter getPresenter() {
    // This returns the same presenter that inject() places into the activity.
    return provideMusicPresenterProvider.get();
  }

  public static final class Builder {
    private MusicPresenterModule musicPresenterModule;

    private VideoModule videoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * build() throws IllegalStateException if musicPresenterModule or appComponent was never set,
     * and quietly creates a default VideoModule if none was given.
     */
    public MusicPresenterComponent build() {
      if (musicPresenterModule == null) {
        throw new IllegalStateException("musicPresenterModule must be set");
      }
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMusicPresenterComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException, so a missing module shows up at the
     * faulty call. A later call replaces the stored module.
     */
    public Builder musicPresenterModule(MusicPresenterModule musicPresenterModule) {
      if (musicPresenterModule == null) {
        throw new NullPointerException("musicPresenterModule");
      }
      this.musicPresenterModule = musicPresenterModule;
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
