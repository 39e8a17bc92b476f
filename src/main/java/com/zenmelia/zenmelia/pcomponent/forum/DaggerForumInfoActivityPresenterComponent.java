/*
 * Implements ForumInfoActivityPresenterComponent for ForumInfoActivity by building each provider
 * once in initialize. Retrofit from ForumModule feeds the forum and system services, both feed the
 * ForumInteractor, and that interactor joins the cached activity from ForumInfoPresenterModule to
 * make the presenter. The presenter provider is scoped, so the presenter set by inject and the one
 * returned by getPresenter are the same object. Only builder() and build() create an instance;
 * ForumInfoPresenterModule and AppComponent must be set first.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoPresenterModule_ProvideForumInfoActivityFactory;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoPresenterModule_ProvideForumInfoActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerForumInfoActivityPresenterComponent implements ForumInfoActivityPresenterComponent {
  /**
   * ScopedProvider means the module supplies the activity once, and every later get() returns that
   * first result.
   */
  private Provider<ForumInfoActivity> provideForumInfoActivityProvider;

  /**
   * Unscoped: each get() calls into ForumModule again, once for each service that asks.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IForumService> provideIForumServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ForumInteractor> provideForumInteractorProvider;

  /**
   * Cached for the life of this component; building a second component gives a separate presenter.
   */
  private Provider<ForumInfoActivityPresenter> provideForumInfoActivityPresenterProvider;

  private MembersInjector<ForumInfoActivity> forumInfoActivityMembersInjector;

  private DaggerForumInfoActivityPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order is required: every factory captures the provider fields it receives when created, so
   * dependencies are assigned first.
   */
  private void initialize(final Builder builder) {
    this.provideForumInfoActivityProvider =
        ScopedProvider.create(ForumInfoPresenterModule_ProvideForumInfoActivityFactory.create(builder.forumInfoPresenterModule));
    this.provideRetrofitProvider = ForumModule_ProvideRetrofitFactory.create(builder.forumModule);
    this.provideIForumServiceProvider =
        ForumModule_ProvideIForumServiceFactory.create(builder.forumModule, provideRetrofitProvider);
    this.provideISystemServiceProvider =
        ForumModule_ProvideISystemServiceFactory.create(builder.forumModule, provideRetrofitProvider);
    this.provideForumInteractorProvider =
        ForumModule_ProvideForumInteractorFactory.create(
            builder.forumModule,
            provideIForumServiceProvider,
            provideISystemServiceProvider);
    this.provideForumInfoActivityPresenterProvider =
        ScopedProvider.create(
            ForumInfoPresenterModule_ProvideForumInfoActivityPresenterFactory.create(
                builder.forumInfoPresenterModule,
                provideForumInfoActivityProvider,
                provideForumInteractorProvider));
    // noOp handles inherited members; this injector's only provider is the scoped presenter one.
    this.forumInfoActivityMembersInjector =
        ForumInfoActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideForumInfoActivityPresenterProvider);
  }

  @Override
  public ForumInfoActivity inject(ForumInfoActivity view) {  
    // Fills the activity's members and returns that same activity to the caller.
    forumInfoActivityMembersInjector.injectMembers(view);
    return view;
  }

  @Override
  public ForumInfoActivityPresenter getPresenter() {  
    // Returns the cached presenter; the first call, or the first inject, creates it.
    return provideForumInfoActivityPresenterProvider.get();
  }

  /**
   * Setters return this builder and replace any value set before.
   */
  public static final class Builder { 
    private ForumInfoPresenterModule forumInfoPresenterModule;

    private ForumModule forumModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Example: if only forumInfoPresenterModule is set, the ForumModule check passes by creating a
     * new one, and the appComponent check then throws IllegalStateException.
     */
    public ForumInfoActivityPresenterComponent build() {  
      if (forumInfoPresenterModule == null) { 
        throw new IllegalStateException("forumInfoPresenterModule must be set");
      }
      if (forumModule == null) { 
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) { 
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForumInfoActivityPresenterComponent(this);
    }

    /**
     * Fails fast on null with NullPointerException carrying the parameter name.
     */
    public Builder forumInfoPresenterModule(ForumInfoPresenterModule forumInfoPresenterModule) {  
      if (forumInfoPresenterModule == null) { 
        throw new NullPointerException("forumInfoPresenterModule");
      }
      this.forumInfoPresenterModule = forumInfoPresenterModule;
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
