/*
 * Builds the object graph behind BlockInfoPresenterComponent for BlockInfoActivity. initialize
 * links the providers in dependency order: Retrofit, then the forum and system services, then the
 * ForumInteractor, then the presenter, which also takes the scoped activity from
 * BlockInfoPresenterModule. inject sets the activity's presenter from the same cached provider
 * that getPresenter returns. A component exists only through builder() and build(), which demand
 * the presenter module and AppComponent and default ForumModule.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoPresenterModule_ProvideBlockInfoFactory;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoPresenterModule_ProvideBlockInfoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBlockInfoPresenterComponent implements BlockInfoPresenterComponent {
  /**
   * Cached by ScopedProvider: the module's activity method is called once per component, and later
   * get() calls reuse that result.
   */
  private Provider<BlockInfoActivity> provideBlockInfoProvider;

  /**
   * Unscoped, so each get() asks ForumModule again; it is shared as the input to both service
   * providers.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IForumService> provideIForumServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ForumInteractor> provideForumInteractorProvider;

  /**
   * Cached per component, so a second inject call, or an inject followed by getPresenter, yields
   * the same presenter.
   */
  private Provider<BlockInfoPresenter> provideBlockInfoPresenterProvider;

  private MembersInjector<BlockInfoActivity> blockInfoActivityMembersInjector;

  private DaggerBlockInfoPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each assignment must come after the providers it passes on, because the factories capture the
   * field values as they stand when created.
   */
  private void initialize(final Builder builder) {
    this.provideBlockInfoProvider =
        ScopedProvider.create(BlockInfoPresenterModule_ProvideBlockInfoFactory.create(builder.blockInfoPresenterModule));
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
    this.provideBlockInfoPresenterProvider =
        ScopedProvider.create(
            BlockInfoPresenterModule_ProvideBlockInfoPresenterFactory.create(
                builder.blockInfoPresenterModule,
                provideBlockInfoProvider,
                provideForumInteractorProvider));
    // noOp covers inherited members; the activity's own presenter member comes from the scoped
    // presenter provider.
    this.blockInfoActivityMembersInjector =
        BlockInfoActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideBlockInfoPresenterProvider);
  }

  @Override
  public BlockInfoActivity inject(BlockInfoActivity view) {  
    // Returns the same activity it was given, after its members are set.
    blockInfoActivityMembersInjector.injectMembers(view);
    return view;
  }

  @Override
  public BlockInfoPresenter getPresenter() {  
    return provideBlockInfoPresenterProvider.get();
  }

  /**
   * Holds what build() needs; setters can be chained since each returns this builder.
   */
  public static final class Builder { 
    private BlockInfoPresenterModule blockInfoPresenterModule;

    private ForumModule forumModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Example: with only appComponent set, build throws IllegalStateException for
     * blockInfoPresenterModule; with both required pieces set and no ForumModule, it creates a new
     * ForumModule and succeeds.
     */
    public BlockInfoPresenterComponent build() {  
      if (blockInfoPresenterModule == null) { 
        throw new IllegalStateException("blockInfoPresenterModule must be set");
      }
      if (forumModule == null) { 
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) { 
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerBlockInfoPresenterComponent(this);
    }

    /**
     * Throws NullPointerException naming the argument, rather than waiting for build() to fail.
     */
    public Builder blockInfoPresenterModule(BlockInfoPresenterModule blockInfoPresenterModule) {  
      if (blockInfoPresenterModule == null) { 
        throw new NullPointerException("blockInfoPresenterModule");
      }
      this.blockInfoPresenterModule = blockInfoPresenterModule;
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
