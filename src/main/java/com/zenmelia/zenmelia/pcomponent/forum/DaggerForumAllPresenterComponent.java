/*
 * Wires the Dagger providers that ForumAllPresenterComponent needs, all in initialize and all from
 * modules taken from the Builder. Data flows from Retrofit into IForumService and ISystemService,
 * from those into ForumInteractor, and from that interactor and the scoped ForumAllActivity into
 * the scoped presenter. inject and getPresenter share that presenter provider, so they see one
 * presenter per component instance. Build it through builder(), setting ForumAllPresenterModule
 * and AppComponent before build().
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.ForumAllActivity;
import com.zenmelia.zenmelia.activity.forum.ForumAllActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.ForumAllPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.ForumAllPresenterModule_ProvideForumAllFactory;
import com.zenmelia.zenmelia.pmodule.forum.ForumAllPresenterModule_ProvideForumAllPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumAllPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Graph for ForumAllActivity; the presenter provider yields a ForumAllPresenter.
 */
public final class DaggerForumAllPresenterComponent implements ForumAllPresenterComponent {
  /**
   * ScopedProvider keeps the first activity the module returns and gives that same one to the
   * presenter factory every time.
   */
  private Provider<ForumAllActivity> provideForumAllProvider;

  /**
   * Not cached; every get() goes back to ForumModule, and both service providers draw from it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IForumService> provideIForumServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ForumInteractor> provideForumInteractorProvider;

  /**
   * Scoped: the module's presenter method runs once per component, with the cached activity and a
   * ForumInteractor as arguments.
   */
  private Provider<ForumAllPresenter> provideForumAllPresenterProvider;

  private MembersInjector<ForumAllActivity> forumAllActivityMembersInjector;

  private DaggerForumAllPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order, since each factory stores the provider references it
   * is handed; assigning a dependent first would leave it holding null.
   */
  private void initialize(final Builder builder) {
    this.provideForumAllProvider =
        ScopedProvider.create(ForumAllPresenterModule_ProvideForumAllFactory.create(builder.forumAllPresenterModule));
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
    this.provideForumAllPresenterProvider =
        ScopedProvider.create(
            ForumAllPresenterModule_ProvideForumAllPresenterFactory.create(
                builder.forumAllPresenterModule,
                provideForumAllProvider,
                provideForumInteractorProvider));
    // Passing noOp for the superclass means the scoped presenter provider is the only source this
    // injector draws on.
    this.forumAllActivityMembersInjector =
        ForumAllActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideForumAllPresenterProvider);
  }

  @Override
  public ForumAllActivity inject(ForumAllActivity view) {  
    // Sets the activity's members from this graph and returns the same activity.
    forumAllActivityMembersInjector.injectMembers(view);
    return view;
  }

  @Override
  public ForumAllPresenter getPresenter() {  
    return provideForumAllPresenterProvider.get();
  }

  /**
   * Each setter overwrites any earlier value and returns this builder for chaining.
   */
  public static final class Builder { 
    private ForumAllPresenterModule forumAllPresenterModule;

    private ForumModule forumModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Checks forumAllPresenterModule before appComponent, so when both are missing only the module
     * is reported; ForumModule falls back to a fresh default instance.
     */
    public ForumAllPresenterComponent build() {  
      if (forumAllPresenterModule == null) { 
        throw new IllegalStateException("forumAllPresenterModule must be set");
      }
      if (forumModule == null) { 
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) { 
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForumAllPresenterComponent(this);
    }

    /**
     * Null fails here with NullPointerException, so a null field in build() means this setter was
     * never called.
     */
    public Builder forumAllPresenterModule(ForumAllPresenterModule forumAllPresenterModule) {  
      if (forumAllPresenterModule == null) { 
        throw new NullPointerException("forumAllPresenterModule");
      }
      this.forumAllPresenterModule = forumAllPresenterModule;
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
