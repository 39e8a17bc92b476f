/*
 * Wires the Dagger graph for the normal-forum screen. The Builder supplies modules, and the
 * constructor connects providers once. Retrofit feeds the forum and system services, those feed
 * the forum interactor, and the interactor plus the fragment provider produce the presenter.
 * Fragment and presenter are cached per component, so injection and getPresenter share one
 * presenter; the other providers are not cached.
 */
package com.zenmelia.zenmelia.pcomponent.forum.normal;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.forum.normal.NormalFragment;
import com.zenmelia.zenmelia.fragment.forum.normal.NormalFragment_MembersInjector;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.normal.NormalForumPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.normal.NormalForumPresenterModule_ProvideNormalForumFactory;
import com.zenmelia.zenmelia.pmodule.forum.normal.NormalForumPresenterModule_ProvideNormalForumPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.normal.NormalForumPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNormalForumPresenterComponent implements NormalForumPresenterComponent {
  private Provider<IForumService> provideIForumServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ForumInteractor> provideForumInteractorProvider;

  private Provider<NormalForumPresenter> provideNormalForumPresenterProvider;

  private Provider<NormalFragment> provideNormalForumProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<NormalFragment> normalFragmentMembersInjector;

  private DaggerNormalForumPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the providers passed to it, so a provider must be assigned
   * before any line that uses it, or null is captured. Creation itself waits until the first
   * get().
   */
  private void initialize(final Builder builder) {

    // Cached by ScopedProvider, so the module method runs once per component.
    this.provideNormalForumProvider =
        ScopedProvider.create(
            NormalForumPresenterModule_ProvideNormalForumFactory.create(
                builder.normalForumPresenterModule));

    // Unscoped, like the two services and the interactor below: each get() calls the ForumModule
    // method again.
    this.provideRetrofitProvider = ForumModule_ProvideRetrofitFactory.create(builder.forumModule);

    this.provideIForumServiceProvider =
        ForumModule_ProvideIForumServiceFactory.create(builder.forumModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        ForumModule_ProvideISystemServiceFactory.create(
            builder.forumModule, provideRetrofitProvider);

    // Takes one forum service and one system service, both built on the shared Retrofit provider.
    this.provideForumInteractorProvider =
        ForumModule_ProvideForumInteractorFactory.create(
            builder.forumModule, provideIForumServiceProvider, provideISystemServiceProvider);

    // Scoped: the first get() builds the presenter from the cached fragment and a fresh interactor
    // request, and later calls reuse it.
    this.provideNormalForumPresenterProvider =
        ScopedProvider.create(
            NormalForumPresenterModule_ProvideNormalForumPresenterFactory.create(
                builder.normalForumPresenterModule,
                provideNormalForumProvider,
                provideForumInteractorProvider));

    // Supplies the cached presenter to the fragment. The noOp supertype injector means no
    // inherited members are filled.
    this.normalFragmentMembersInjector =
        NormalFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideNormalForumPresenterProvider);
  }

  @Override
  public NormalFragment inject(NormalFragment fragment) {
    // The argument is injected in place and returned unchanged.
    normalFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public NormalForumPresenter getPresenter() {
    // Returns the cached presenter, the same one placed into the fragment by inject.
    return provideNormalForumPresenterProvider.get();
  }

  public static final class Builder {
    private NormalForumPresenterModule normalForumPresenterModule;

    private ForumModule forumModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * forumModule falls back to a new ForumModule. The presenter module and appComponent have no
     * default, so leaving either unset throws IllegalStateException.
     */
    public NormalForumPresenterComponent build() {
      if (normalForumPresenterModule == null) {
        throw new IllegalStateException("normalForumPresenterModule must be set");
      }
      if (forumModule == null) {
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerNormalForumPresenterComponent(this);
    }

    /**
     * Throws NullPointerException for null instead of deferring the failure to build; calling it
     * again overwrites the previous module.
     */
    public Builder normalForumPresenterModule(
        NormalForumPresenterModule normalForumPresenterModule) {
      if (normalForumPresenterModule == null) {
        throw new NullPointerException("normalForumPresenterModule");
      }
      this.normalForumPresenterModule = normalForumPresenterModule;
      return this;
    }

    public Builder forumModule(ForumModule forumModule) {
      if (forumModule == null) {
        throw new NullPointerException("forumModule");
      }
      this.forumModule = forumModule;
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
