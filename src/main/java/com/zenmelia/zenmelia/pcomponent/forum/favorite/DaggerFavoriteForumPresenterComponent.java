/*
 * Builds the Dagger object graph for the favorite-forum screen: a Builder collects the modules,
 * the constructor wires every provider once, and inject or getPresenter then hand out objects from
 * that graph. Data flows from a Retrofit provider into the forum and system service providers,
 * then into the forum interactor. The interactor and the fragment provider together feed the
 * presenter. The fragment and presenter providers cache their first result, so one component
 * yields a single presenter, shared by injection and by getPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.forum.favorite;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.forum.favorite.FavoriteFragment;
import com.zenmelia.zenmelia.fragment.forum.favorite.FavoriteFragment_MembersInjector;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.favorite.FavoriteForumPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.favorite.FavoriteForumPresenterModule_ProvideFavoriteForumFactory;
import com.zenmelia.zenmelia.pmodule.forum.favorite.FavoriteForumPresenterModule_ProvideFavoriteForumPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.favorite.FavoriteForumPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFavoriteForumPresenterComponent implements FavoriteForumPresenterComponent {
  private Provider<IForumService> provideIForumServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ForumInteractor> provideForumInteractorProvider;

  private Provider<FavoriteForumPresenter> provideFavoriteForumPresenterProvider;

  private Provider<FavoriteFragment> provideFavoriteForumProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private MembersInjector<FavoriteFragment> favoriteFragmentMembersInjector;

  private DaggerFavoriteForumPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory keeps the provider references
   * it receives at creation time. Moving a line above a provider it uses would hand null to that
   * factory. No object is built here; each is created lazily on the first get().
   */
  private void initialize(final Builder builder) {

    // ScopedProvider runs the module method on the first get() and returns that same fragment on
    // every later call.
    this.provideFavoriteForumProvider =
        ScopedProvider.create(
            FavoriteForumPresenterModule_ProvideFavoriteForumFactory.create(
                builder.favoriteForumPresenterModule));

    // Not scoped: every get() on this provider, and on the service and interactor providers below,
    // calls the ForumModule method again.
    this.provideRetrofitProvider =
        ForumModule_ProvideRetrofitFactory.create(builder.forumModule);

    this.provideIForumServiceProvider =
        ForumModule_ProvideIForumServiceFactory.create(builder.forumModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        ForumModule_ProvideISystemServiceFactory.create(
            builder.forumModule, provideRetrofitProvider);

    // Both services draw on the same Retrofit provider, and the interactor receives one of each.
    this.provideForumInteractorProvider =
        ForumModule_ProvideForumInteractorFactory.create(
            builder.forumModule, provideIForumServiceProvider, provideISystemServiceProvider);

    // Scoped, so the interactor chain is requested only when the presenter is first created, and
    // that presenter is reused afterwards.
    this.provideFavoriteForumPresenterProvider =
        ScopedProvider.create(
            FavoriteForumPresenterModule_ProvideFavoriteForumPresenterFactory.create(
                builder.favoriteForumPresenterModule,
                provideFavoriteForumProvider,
                provideForumInteractorProvider));

    // The fragment receives the presenter from the scoped provider. MembersInjectors.noOp() stands
    // in as the supertype injector, so no inherited members are injected.
    this.favoriteFragmentMembersInjector =
        FavoriteFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideFavoriteForumPresenterProvider);
  }

  @Override
  public FavoriteFragment inject(FavoriteFragment fragment) {
    // Hands back the argument itself after injection, which lets callers chain.
    favoriteFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public FavoriteForumPresenter getPresenter() {
    // Yields the same instance that inject gives the fragment, as long as both calls go to this
    // component.
    return provideFavoriteForumPresenterProvider.get();
  }

  public static final class Builder {
    private FavoriteForumPresenterModule favoriteForumPresenterModule;

    private ForumModule forumModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only forumModule gets a default. A missing presenter module or appComponent fails here with
     * IllegalStateException rather than later during injection.
     */
    public FavoriteForumPresenterComponent build() {
      if (favoriteForumPresenterModule == null) {
        throw new IllegalStateException("favoriteForumPresenterModule must be set");
      }
      if (forumModule == null) {
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFavoriteForumPresenterComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException, and a second call replaces the earlier
     * module.
     */
    public Builder favoriteForumPresenterModule(
        FavoriteForumPresenterModule favoriteForumPresenterModule) {
      if (favoriteForumPresenterModule == null) {
        throw new NullPointerException("favoriteForumPresenterModule");
      }
      this.favoriteForumPresenterModule = favoriteForumPresenterModule;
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
