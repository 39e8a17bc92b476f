/*
 * Connects a FragmentVideo to its VideoFragmentPresenter using the same provider chain as the
 * default-fragment component. VideoModule yields a Retrofit, video, system and user services, and
 * a VideoInteractor from them. FragmentVideoPresenterModule yields the fragment and a presenter
 * combining the fragment and the interactor. Builder validates the modules and AppComponent in
 * build before the constructor links all providers in initialize. inject and getPresenter both
 * draw on the one scoped presenter provider.
 */
package com.zenmelia.zenmelia.pcomponent.video;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoPresenterModule;
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoPresenterModule_ProvideFragmentVideoFactory;
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoPresenterModule_ProvideFragmentVideoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFragmentVideoPresenterComponent implements FragmentVideoPresenterComponent {
  /**
   * Scoped, so the fragment binding is read from the module once and then reused.
   */
  private Provider<FragmentVideo> provideFragmentVideoProvider;

  /**
   * Unscoped, so each service provider that calls get() receives a Retrofit freshly provided by
   * VideoModule.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IVideoService> provideIVideoServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  /**
   * Builds a new interactor on each get(); the scoped presenter normally asks for it only once.
   */
  private Provider<VideoInteractor> provideVideoInteractorProvider;

  /**
   * Scoped, so the first get() creates the presenter and every later call returns that same
   * object.
   */
  private Provider<VideoFragmentPresenter> provideFragmentVideoPresenterProvider;

  private MembersInjector<FragmentVideo> fragmentVideoMembersInjector;

  private DaggerFragmentVideoPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned only after the providers it depends on, because factories hold the
   * provider references passed in. Reordering so that a factory receives a still-null field would
   * surface as a failure at the first get().
   */
  private void initialize(final Builder builder) {

    this.provideFragmentVideoProvider =
        ScopedProvider.create(
            FragmentVideoPresenterModule_ProvideFragmentVideoFactory.create(
                builder.fragmentVideoPresenterModule));

    this.provideRetrofitProvider = VideoModule_ProvideRetrofitFactory.create(builder.videoModule);

    this.provideIVideoServiceProvider =
        VideoModule_ProvideIVideoServiceFactory.create(
            builder.videoModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        VideoModule_ProvideISystemServiceFactory.create(
            builder.videoModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        VideoModule_ProvideIUserServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideVideoInteractorProvider =
        VideoModule_ProvideVideoInteractorFactory.create(
            builder.videoModule,
            provideIVideoServiceProvider,
            provideISystemServiceProvider,
            provideIUserServiceProvider);

    // The presenter factory receives both the scoped fragment provider and the unscoped interactor
    // provider, and the outer ScopedProvider caches the resulting presenter.
    this.provideFragmentVideoPresenterProvider =
        ScopedProvider.create(
            FragmentVideoPresenterModule_ProvideFragmentVideoPresenterFactory.create(
                builder.fragmentVideoPresenterModule,
                provideFragmentVideoProvider,
                provideVideoInteractorProvider));

    // The no-op injector covers the supertype step, which sets nothing here, before the fragment's
    // presenter is injected.
    this.fragmentVideoMembersInjector =
        FragmentVideo_MembersInjector.create(
            MembersInjectors.noOp(), provideFragmentVideoPresenterProvider);
  }

  @Override
  public FragmentVideo inject(FragmentVideo fragment) {
    fragmentVideoMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public VideoFragmentPresenter getPresenter() {
    return provideFragmentVideoPresenterProvider.get();
  }

  /**
   * Stores inputs until build. A null passed to a setter throws NullPointerException at once,
   * while a required value left unset throws IllegalStateException from build.
   */
  public static final class Builder {
    private FragmentVideoPresenterModule fragmentVideoPresenterModule;

    private VideoModule videoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Validation order: the presenter module is required, VideoModule defaults to a new instance
     * when absent, and AppComponent is required. For example, a builder given only a VideoModule
     * fails on the presenter module first.
     */
    public FragmentVideoPresenterComponent build() {
      if (fragmentVideoPresenterModule == null) {
        throw new IllegalStateException("fragmentVideoPresenterModule must be set");
      }
      if (videoModule == null) {
        // Only VideoModule has a fallback, created with its no-arg constructor.
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentVideoPresenterComponent(this);
    }

    public Builder fragmentVideoPresenterModule(
        FragmentVideoPresenterModule fragmentVideoPresenterModule) {
      if (fragmentVideoPresenterModule == null) {
        throw new NullPointerException("fragmentVideoPresenterModule");
      }
      this.fragmentVideoPresenterModule = fragmentVideoPresenterModule;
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
