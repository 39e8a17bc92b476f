/*
 * Connects a FragmentVideoDefault to its VideoFragmentDefaultPresenter through linked providers.
 * VideoModule supplies a Retrofit, video, system and user services built from it, and a
 * VideoInteractor combining those three services. FragmentVideoDefaultPresenterModule supplies the
 * fragment and a presenter built from the fragment and the interactor. Builder gathers the modules
 * and an AppComponent, build validates them, and the constructor calls initialize once to wire
 * every provider. inject passes the fragment to a members injector that reads the scoped
 * presenter, which getPresenter also returns.
 */
package com.zenmelia.zenmelia.pcomponent.video;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault;
import com.zenmelia.zenmelia.fragment.video.f1.FragmentVideoDefault_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoDefaultPresenterModule;
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoDefaultPresenterModule_ProvideFragmentVideoFactory;
import com.zenmelia.zenmelia.pmodule.video.FragmentVideoDefaultPresenterModule_ProvideFragmentVideoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.video.f1.VideoFragmentDefaultPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFragmentVideoDefaultPresenterComponent implements FragmentVideoDefaultPresenterComponent {
  /**
   * Scoped, so the fragment binding from the module is obtained once and reused by every later
   * presenter build.
   */
  private Provider<FragmentVideoDefault> provideFragmentVideoProvider;

  /**
   * Unscoped: each get() calls VideoModule again, so the three service providers do not share a
   * single Retrofit instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IVideoService> provideIVideoServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  /**
   * Unscoped, so it would build a new interactor on every request; in practice only the scoped
   * presenter asks, and it asks once.
   */
  private Provider<VideoInteractor> provideVideoInteractorProvider;

  /**
   * Wrapped in ScopedProvider, so the presenter is built lazily on the first get() and the same
   * instance serves inject and getPresenter afterwards.
   */
  private Provider<VideoFragmentDefaultPresenter> provideFragmentVideoPresenterProvider;

  private MembersInjector<FragmentVideoDefault> fragmentVideoDefaultMembersInjector;

  private DaggerFragmentVideoDefaultPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory stores the providers it receives. For example, creating the
   * interactor factory before the service fields are set would capture nulls and fail only at the
   * first get().
   */
  private void initialize(final Builder builder) {

    this.provideFragmentVideoProvider =
        ScopedProvider.create(
            FragmentVideoDefaultPresenterModule_ProvideFragmentVideoFactory.create(
                builder.fragmentVideoDefaultPresenterModule));

    this.provideRetrofitProvider =
        VideoModule_ProvideRetrofitFactory.create(builder.videoModule);

    this.provideIVideoServiceProvider =
        VideoModule_ProvideIVideoServiceFactory.create(
            builder.videoModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        VideoModule_ProvideISystemServiceFactory.create(
            builder.videoModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        VideoModule_ProvideIUserServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    // Arguments follow the factory's parameter order: video, then system, then user service.
    // Swapping two providers of different types would not compile, but the order must still match
    // the factory.
    this.provideVideoInteractorProvider =
        VideoModule_ProvideVideoInteractorFactory.create(
            builder.videoModule,
            provideIVideoServiceProvider,
            provideISystemServiceProvider,
            provideIUserServiceProvider);

    this.provideFragmentVideoPresenterProvider =
        ScopedProvider.create(
            FragmentVideoDefaultPresenterModule_ProvideFragmentVideoPresenterFactory.create(
                builder.fragmentVideoDefaultPresenterModule,
                provideFragmentVideoProvider,
                provideVideoInteractorProvider));

    // The no-op injector stands in for supertype injection, which has nothing to set here; the
    // fragment injector then fills its presenter from the scoped provider.
    this.fragmentVideoDefaultMembersInjector =
        FragmentVideoDefault_MembersInjector.create(
            MembersInjectors.noOp(), provideFragmentVideoPresenterProvider);
  }

  @Override
  public FragmentVideoDefault inject(FragmentVideoDefault fragment) {
    fragmentVideoDefaultMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public VideoFragmentDefaultPresenter getPresenter() {
    return provideFragmentVideoPresenterProvider.get();
  }

  /**
   * Collects modules before build. Setters throw NullPointerException immediately on null, and
   * build throws IllegalStateException for a required value that was never set.
   */
  public static final class Builder {
    private FragmentVideoDefaultPresenterModule fragmentVideoDefaultPresenterModule;

    private VideoModule videoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks in order: a missing presenter module throws first, an absent VideoModule is replaced
     * with a new default, then a missing AppComponent throws. For example, supplying only the
     * presenter module fails on appComponent.
     */
    public FragmentVideoDefaultPresenterComponent build() {
      if (fragmentVideoDefaultPresenterModule == null) {
        throw new IllegalStateException("fragmentVideoDefaultPresenterModule must be set");
      }
      if (videoModule == null) {
        // VideoModule is the only optional input because it has a no-arg constructor; the
        // presenter module has no default.
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentVideoDefaultPresenterComponent(this);
    }

    public Builder fragmentVideoDefaultPresenterModule(
        FragmentVideoDefaultPresenterModule fragmentVideoDefaultPresenterModule) {
      if (fragmentVideoDefaultPresenterModule == null) {
        throw new NullPointerException("fragmentVideoDefaultPresenterModule");
      }
      this.fragmentVideoDefaultPresenterModule = fragmentVideoDefaultPresenterModule;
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
