/*
 * Sets up FragmentForum and its ForumFragmentPresenter from FragmentForumPresenterModule and
 * ForumModule. initialize() creates the providers leaf-first: Retrofit, then the forum and system
 * services, then the interactor, then the presenter. The members injector then hands the presenter
 * to the fragment. The builder requires the presenter module and an AppComponent, and falls back
 * to a new ForumModule.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.forum.FragmentForum;
import com.zenmelia.zenmelia.fragment.forum.FragmentForum_MembersInjector;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.FragmentForumPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.FragmentForumPresenterModule_ProvideFragmentForumFactory;
import com.zenmelia.zenmelia.pmodule.forum.FragmentForumPresenterModule_ProvideFragmentForumPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFragmentForumPresenterComponent implements FragmentForumPresenterComponent {
  private MembersInjector<FragmentForum> fragmentForumMembersInjector;
  private Provider<ForumInteractor> provideForumInteractorProvider;
  private Provider<FragmentForum> provideFragmentForumProvider;
  private Provider<ForumFragmentPresenter> provideFragmentForumPresenterProvider;
  private Provider<IForumService> provideIForumServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * All wiring happens in the constructor, and no provider field is reassigned afterwards, so
   * cached values live exactly as long as this component.
   */
  private DaggerFragmentForumPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The fragment comes from the module and is cached after the first get(). As a result, the
    // presenter factory below is handed the same FragmentForum on every call within this
    // component.
    this.provideFragmentForumProvider =
        ScopedProvider.create(
            FragmentForumPresenterModule_ProvideFragmentForumFactory.create(
                builder.fragmentForumPresenterModule));

    // Each field is assigned before it is used because the factory create() calls take the field's
    // current value. Reordering these assignments would leave later factories holding null.
    this.provideRetrofitProvider = ForumModule_ProvideRetrofitFactory.create(builder.forumModule);

    this.provideIForumServiceProvider =
        ForumModule_ProvideIForumServiceFactory.create(
            builder.forumModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        ForumModule_ProvideISystemServiceFactory.create(
            builder.forumModule, provideRetrofitProvider);

    // Unscoped, like Retrofit and the two services: the module methods run on every interactor
    // get(). In this component that happens when the presenter is first built.
    this.provideForumInteractorProvider =
        ForumModule_ProvideForumInteractorFactory.create(
            builder.forumModule, provideIForumServiceProvider, provideISystemServiceProvider);

    // This provider yields ForumFragmentPresenter. It is scoped, so inject() and
    // getPresenter() share one instance.
    this.provideFragmentForumPresenterProvider =
        ScopedProvider.create(
            FragmentForumPresenterModule_ProvideFragmentForumPresenterFactory.create(
                builder.fragmentForumPresenterModule,
                provideFragmentForumProvider,
                provideForumInteractorProvider));

    // noOp() handles the supertype, so only FragmentForum's own injected members are set, using
    // the scoped presenter provider.
    this.fragmentForumMembersInjector =
        FragmentForum_MembersInjector.create(
            MembersInjectors.noOp(),
            provideFragmentForumPresenterProvider);
  }

  @Override
  public FragmentForum inject(FragmentForum fragment) {
    fragmentForumMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public ForumFragmentPresenter getPresenter() {
    // If inject() has not already run, the first call sets off the whole provider chain; later
    // calls only read the cache.
    return provideFragmentForumPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ForumModule forumModule;
    private FragmentForumPresenterModule fragmentForumPresenterModule;

    private Builder() {}

    /**
     * A missing fragmentForumPresenterModule is reported before appComponent. The ForumModule
     * default is stored on the builder even when the appComponent check then throws. Example:
     * setting only appComponent fails on the presenter module, while setting only the presenter
     * module fails on appComponent after forumModule is filled in.
     */
    public FragmentForumPresenterComponent build() {
      if (fragmentForumPresenterModule == null) {
        throw new IllegalStateException("fragmentForumPresenterModule must be set");
      }
      if (forumModule == null) {
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentForumPresenterComponent(this);
    }

    /**
     * Null is refused immediately with NullPointerException. The module is held by reference and
     * passed to both the fragment and presenter factories.
     */
    public Builder fragmentForumPresenterModule(FragmentForumPresenterModule fragmentForumPresenterModule) {
      if (fragmentForumPresenterModule == null) {
        throw new NullPointerException("fragmentForumPresenterModule");
      }
      this.fragmentForumPresenterModule = fragmentForumPresenterModule;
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
