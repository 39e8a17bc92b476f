/*
 * Assembles ForumSendActivity's dependencies. Builder setters collect a ForumSendPresenterModule,
 * an optional ForumModule and an AppComponent, and build() checks them. initialize() links
 * providers from Retrofit through the two services and the interactor up to ForumSendPresenter.
 * The activity and presenter bindings are cached per component instance, so the presenter that
 * inject() hands the activity is the one getPresenter() returns.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.ForumSendActivity;
import com.zenmelia.zenmelia.activity.forum.ForumSendActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.ForumSendPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.ForumSendPresenterModule_ProvideForumSendFactory;
import com.zenmelia.zenmelia.pmodule.forum.ForumSendPresenterModule_ProvideForumSendPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumSendPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerForumSendPresenterComponent implements ForumSendPresenterComponent {
  private MembersInjector<ForumSendActivity> forumSendActivityMembersInjector;
  private Provider<ForumInteractor> provideForumInteractorProvider;
  private Provider<ForumSendPresenter> provideForumSendPresenterProvider;
  private Provider<ForumSendActivity> provideForumSendProvider;
  private Provider<IForumService> provideIForumServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerForumSendPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Scoped, so the module's activity is fetched on the first get() and cached for the life of
    // this component.
    this.provideForumSendProvider =
        ScopedProvider.create(
            ForumSendPresenterModule_ProvideForumSendFactory.create(
                builder.forumSendPresenterModule));

    // This must be assigned before the two service factories below, which capture whatever
    // provider value is passed to create(). The provider is unscoped, so it keeps no Retrofit
    // between get() calls.
    this.provideRetrofitProvider = ForumModule_ProvideRetrofitFactory.create(builder.forumModule);

    this.provideIForumServiceProvider =
        ForumModule_ProvideIForumServiceFactory.create(
            builder.forumModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        ForumModule_ProvideISystemServiceFactory.create(
            builder.forumModule, provideRetrofitProvider);

    // The interactor factory receives the service providers rather than the services themselves,
    // so its inputs are resolved only when its get() runs. In this component that happens inside
    // the presenter provider's first get().
    this.provideForumInteractorProvider =
        ForumModule_ProvideForumInteractorFactory.create(
            builder.forumModule, provideIForumServiceProvider, provideISystemServiceProvider);

    this.provideForumSendPresenterProvider =
        ScopedProvider.create(
            ForumSendPresenterModule_ProvideForumSendPresenterFactory.create(
                builder.forumSendPresenterModule,
                provideForumSendProvider,
                provideForumInteractorProvider));

    // The presenter provider passed here is the scoped one, which is why an injected
    // ForumSendActivity and getPresenter() see the same object. noOp() means no supertype members
    // are injected.
    this.forumSendActivityMembersInjector =
        ForumSendActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideForumSendPresenterProvider);
  }

  @Override
  public ForumSendActivity inject(ForumSendActivity activity) {
    forumSendActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ForumSendPresenter getPresenter() {
    // If inject() has not run yet, the first call triggers creation of the whole chain; later
    // calls return the cached presenter.
    return provideForumSendPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ForumModule forumModule;
    private ForumSendPresenterModule forumSendPresenterModule;

    private Builder() {}

    /**
     * Checks run in this order: forumSendPresenterModule, then the ForumModule default, then
     * appComponent. Example: a builder given only forumSendPresenterModule receives a new
     * ForumModule and then throws IllegalStateException for appComponent. Calling build() again on
     * the same builder yields a separate component with fresh caches but the same module objects.
     */
    public ForumSendPresenterComponent build() {
      if (forumSendPresenterModule == null) {
        throw new IllegalStateException("forumSendPresenterModule must be set");
      }
      if (forumModule == null) {
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForumSendPresenterComponent(this);
    }

    public Builder forumSendPresenterModule(ForumSendPresenterModule forumSendPresenterModule) {
      if (forumSendPresenterModule == null) {
        throw new NullPointerException("forumSendPresenterModule");
      }
      this.forumSendPresenterModule = forumSendPresenterModule;
      return this;
    }

    /**
     * Optional. Supplying a module replaces the default that build() would otherwise create, and
     * null is rejected at once rather than treated as unset.
     */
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
