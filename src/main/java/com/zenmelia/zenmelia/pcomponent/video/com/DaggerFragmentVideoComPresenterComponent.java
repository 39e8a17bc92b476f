/*
 * Connects a comment dialog fragment to its VideoComPresenter through Dagger providers. A caller
 * gets a Builder from builder(), sets the presenter module and an AppComponent, and calls build(),
 * which runs initialize once. Initialize feeds Retrofit into three service providers, those into a
 * VideoInteractor provider, and that plus the fragment provider into the presenter provider. Both
 * inject() and getPresenter() read one scoped presenter provider, so they hand out the same
 * presenter instance.
 */
package com.zenmelia.zenmelia.pcomponent.video.com;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment;
import com.zenmelia.zenmelia.fragment.video.comment.ComDialogFragment_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.video.com.FragmentVideoComPresenterModule;
import com.zenmelia.zenmelia.pmodule.video.com.FragmentVideoComPresenterModule_ProvideComDialogFragmentFactory;
import com.zenmelia.zenmelia.pmodule.video.com.FragmentVideoComPresenterModule_ProvideVideoComPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.video.VideoComPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each provider field is assigned once in initialize and only read afterwards; the Retrofit,
 * service and interactor providers are unscoped, while the fragment and presenter providers cache
 * their first result.
 */
public final class DaggerFragmentVideoComPresenterComponent implements FragmentVideoComPresenterComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IVideoService> provideIVideoServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<VideoInteractor> provideVideoInteractorProvider;

  private Provider<ComDialogFragment> provideComDialogFragmentProvider;

  private Provider<VideoComPresenter> provideVideoComPresenterProvider;

  private MembersInjector<ComDialogFragment> comDialogFragmentMembersInjector;

  /**
   * Only Builder.build() calls this constructor, after it has checked the required modules.
   */
  private DaggerFragmentVideoComPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the current value of the provider fields it depends on. A field must
   * therefore be assigned before any line that passes it: if the Retrofit assignment came after
   * the service lines, those factories would capture null.
   */
  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first fragment the module returns and reuses it for this
    // component's lifetime.
    this.provideComDialogFragmentProvider =
        ScopedProvider.create(
            FragmentVideoComPresenterModule_ProvideComDialogFragmentFactory.create(
                builder.fragmentVideoComPresenterModule));

    this.provideRetrofitProvider =
        VideoModule_ProvideRetrofitFactory.create(builder.videoModule);

    this.provideIVideoServiceProvider =
        VideoModule_ProvideIVideoServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        VideoModule_ProvideISystemServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    this.provideIUserServiceProvider =
        VideoModule_ProvideIUserServiceFactory.create(builder.videoModule, provideRetrofitProvider);

    // The interactor depends on the video, system and user service providers. It is unscoped, so
    // it is built only when the scoped presenter below first needs one.
    this.provideVideoInteractorProvider =
        VideoModule_ProvideVideoInteractorFactory.create(
            builder.videoModule,
            provideIVideoServiceProvider,
            provideISystemServiceProvider,
            provideIUserServiceProvider);

    // On the first get() this builds the presenter from the cached fragment and an interactor.
    // Later calls return that same presenter.
    this.provideVideoComPresenterProvider =
        ScopedProvider.create(
            FragmentVideoComPresenterModule_ProvideVideoComPresenterFactory.create(
                builder.fragmentVideoComPresenterModule,
                provideComDialogFragmentProvider,
                provideVideoInteractorProvider));

    // The no-op injector covers the fragment's supertype, so only the presenter binding is
    // injected into the fragment.
    this.comDialogFragmentMembersInjector =
        ComDialogFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideVideoComPresenterProvider);
  }

  @Override
  public ComDialogFragment inject(ComDialogFragment fragment) {
    // Returning the argument lets the caller chain the call.
    comDialogFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public VideoComPresenter getPresenter() {
    return provideVideoComPresenterProvider.get();
  }

  public static final class Builder {
    private FragmentVideoComPresenterModule fragmentVideoComPresenterModule;
    private VideoModule videoModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The presenter module and AppComponent are required, and videoModule falls back to a new
     * VideoModule. For example,
     * builder().fragmentVideoComPresenterModule(m).appComponent(a).build() succeeds, but leaving
     * out appComponent throws IllegalStateException.
     */
    public FragmentVideoComPresenterComponent build() {
      if (fragmentVideoComPresenterModule == null) {
        throw new IllegalStateException("fragmentVideoComPresenterModule must be set");
      }
      if (videoModule == null) {
        this.videoModule = new VideoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentVideoComPresenterComponent(this);
    }

    /**
     * The setters reject null at once with a NullPointerException naming the argument, so a bad
     * value fails here rather than in build(). Calling a setter again overwrites the earlier
     * value.
     */
    public Builder fragmentVideoComPresenterModule(
        FragmentVideoComPresenterModule fragmentVideoComPresenterModule) {
      if (fragmentVideoComPresenterModule == null) {
        throw new NullPointerException("fragmentVideoComPresenterModule");
      }
      this.fragmentVideoComPresenterModule = fragmentVideoComPresenterModule;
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
