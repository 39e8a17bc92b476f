/*
 * Implements BlockInfoFragmentPresenterComponent by wiring Dagger providers once, in initialize,
 * from the modules the Builder holds. Retrofit feeds both service providers, the two services feed
 * the ForumInteractor provider, and that interactor plus the scoped fragment feed the scoped
 * presenter. inject and getPresenter both read that one presenter provider. Callers must use
 * builder(), set the required pieces, then call build().
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.forum.FragmentBlockInfo;
import com.zenmelia.zenmelia.fragment.forum.FragmentBlockInfo_MembersInjector;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoFragmentPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoFactory;
import com.zenmelia.zenmelia.pmodule.forum.BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.BlockInfoFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBlockInfoFragmentPresenterComponent implements BlockInfoFragmentPresenterComponent {
  /**
   * Wrapped in ScopedProvider, so the module's fragment method runs once and every later get()
   * returns that cached fragment.
   */
  private Provider<FragmentBlockInfo> provideFragmentBlockInfoProvider;

  /**
   * Not scoped, so each get() calls back into ForumModule; both service providers draw from it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IForumService> provideIForumServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ForumInteractor> provideForumInteractorProvider;

  /**
   * Scoped, so getPresenter and the presenter set by inject are one object for the life of this
   * component instance; a newly built component gets its own.
   */
  private Provider<BlockInfoFragmentPresenter> provideFragmentBlockInfoPresenterProvider;

  private MembersInjector<FragmentBlockInfo> fragmentBlockInfoMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), after its checks have run.
   */
  private DaggerBlockInfoFragmentPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory keeps the provider references passed to it at this moment, so a
   * provider field must be assigned before any line that hands it on, or that factory would hold
   * null.
   */
  private void initialize(final Builder builder) {
    this.provideFragmentBlockInfoProvider =
        ScopedProvider.create(BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoFactory.create(builder.blockInfoFragmentPresenterModule));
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
    this.provideFragmentBlockInfoPresenterProvider =
        ScopedProvider.create(
            BlockInfoFragmentPresenterModule_ProvideFragmentBlockInfoPresenterFactory.create(
                builder.blockInfoFragmentPresenterModule,
                provideFragmentBlockInfoProvider,
                provideForumInteractorProvider));
    // MembersInjectors.noOp() is given for the superclass members, and the only provider passed is
    // the scoped presenter, so that is all this injector can set.
    this.fragmentBlockInfoMembersInjector =
        FragmentBlockInfo_MembersInjector.create(
            MembersInjectors.noOp(),
            provideFragmentBlockInfoPresenterProvider);
  }

  @Override
  public FragmentBlockInfo inject(FragmentBlockInfo view) {  
    fragmentBlockInfoMembersInjector.injectMembers(view);
    return view;
  }

  @Override
  public BlockInfoFragmentPresenter getPresenter() {  
    return provideFragmentBlockInfoPresenterProvider.get();
  }

  /**
   * Setters may be called in any order; calling one again replaces the earlier value.
   */
  public static final class Builder { 
    private BlockInfoFragmentPresenterModule blockInfoFragmentPresenterModule;

    private ForumModule forumModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Checks run in this order, so with nothing set the error names
     * blockInfoFragmentPresenterModule first; a missing ForumModule is not an error because a new
     * one is made with its no-argument constructor.
     */
    public BlockInfoFragmentPresenterComponent build() {  
      if (blockInfoFragmentPresenterModule == null) { 
        throw new IllegalStateException("blockInfoFragmentPresenterModule must be set");
      }
      if (forumModule == null) { 
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) { 
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerBlockInfoFragmentPresenterComponent(this);
    }

    /**
     * Rejects null at once, so a null field seen by build() can only mean the setter was never
     * called.
     */
    public Builder blockInfoFragmentPresenterModule(BlockInfoFragmentPresenterModule blockInfoFragmentPresenterModule) {  
      if (blockInfoFragmentPresenterModule == null) { 
        throw new NullPointerException("blockInfoFragmentPresenterModule");
      }
      this.blockInfoFragmentPresenterModule = blockInfoFragmentPresenterModule;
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
