/*
 * Builds the comment screen's presenter and puts it into a MyCommentActivity. The Builder collects
 * the modules, and build() checks them and passes itself to the private constructor, which runs
 * initialize once to chain the providers. Retrofit feeds three service providers, those feed the
 * UserInteractor, and that plus the module-supplied activity feeds the presenter. The activity and
 * presenter providers are wrapped in ScopedProvider, so one component instance hands the same
 * presenter to both inject and getPresenter. The UserModule bindings are not wrapped, so each
 * request for them goes back to the module.
 */
package com.zenmelia.zenmelia.pcomponent.me.comment;

import com.zenmelia.zenmelia.activity.me.comment.MyCommentActivity;
import com.zenmelia.zenmelia.activity.me.comment.MyCommentActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.model.module.user.UserModule_ProvideUserInteractorFactory;
import com.zenmelia.zenmelia.pmodule.me.comment.MyCommentPresenterModule;
import com.zenmelia.zenmelia.pmodule.me.comment.MyCommentPresenterModule_ProvideMyCommentFactory;
import com.zenmelia.zenmelia.pmodule.me.comment.MyCommentPresenterModule_ProvideMyCommentPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.comment.MyCommentPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyCommentPresenterComponent implements MyCommentPresenterComponent {
  /**
   * Scoped: the first get() asks MyCommentPresenterModule for the activity and caches it, so the
   * presenter factory always receives that same activity.
   */
  private Provider<MyCommentActivity> provideMyCommentProvider;

  /**
   * Not wrapped in ScopedProvider, so every get() calls UserModule again; building one
   * UserInteractor asks for Retrofit three times, once per service provider.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Scoped, so this component holds one presenter: the instance injected into the activity is the
   * one getPresenter later returns.
   */
  private Provider<MyCommentPresenter> provideMyCommentPresenterProvider;

  private MembersInjector<MyCommentActivity> myCommentActivityMembersInjector;

  /**
   * Private, so it is reached only through Builder.build after that method's checks, which leave
   * the two modules non-null here.
   */
  private DaggerMyCommentPresenterComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory keeps the provider references passed to it, so every provider must
   * be assigned before any line that passes it on; moving a line up would give the dependent
   * factory a null provider.
   */
  private void initialize(final Builder builder) {  
    this.provideMyCommentProvider = ScopedProvider.create(MyCommentPresenterModule_ProvideMyCommentFactory.create(builder.myCommentPresenterModule));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideINewsServiceProvider = UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideINewsServiceProvider, provideISystemServiceProvider);
    this.provideMyCommentPresenterProvider = ScopedProvider.create(MyCommentPresenterModule_ProvideMyCommentPresenterFactory.create(builder.myCommentPresenterModule, provideMyCommentProvider, provideUserInteractorProvider));
    // The no-op supertype injector means only MyCommentActivity's own injected fields are filled;
    // the raw MembersInjector cast lets the untyped no-op fit the activity's generic type.
    this.myCommentActivityMembersInjector = MyCommentActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideMyCommentPresenterProvider);
  }

  @Override
  public MyCommentActivity inject(MyCommentActivity activity) {  
    myCommentActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MyCommentPresenter getPresenter() {  
    return provideMyCommentPresenterProvider.get();
  }

  public static final class Builder {
    private MyCommentPresenterModule myCommentPresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException when the presenter module or the AppComponent was never set; a
     * missing UserModule is replaced with one from its no-arg constructor, so setting it is
     * optional.
     */
    public MyCommentPresenterComponent build() {  
      if (myCommentPresenterModule == null) {
        throw new IllegalStateException("myCommentPresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMyCommentPresenterComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the argument, so build() sees null
     * only when this setter was never called; calling it twice keeps the last value.
     */
    public Builder myCommentPresenterModule(MyCommentPresenterModule myCommentPresenterModule) {  
      if (myCommentPresenterModule == null) {
        throw new NullPointerException("myCommentPresenterModule");
      }
      this.myCommentPresenterModule = myCommentPresenterModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {  
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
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
