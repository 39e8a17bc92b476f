/*
 * Builds the object graph for ForumInfoOVActivity. The Builder gathers the modules and build()
 * validates them. initialize() then chains the providers: Retrofit feeds the forum and system
 * service providers, those feed the interactor, and the interactor plus the activity from
 * ForumInfoOVPresenterModule feed the presenter. Only the activity and presenter providers are
 * scoped, so each component instance holds one of each, and inject() and getPresenter() read that
 * same presenter.
 */
package com.zenmelia.zenmelia.pcomponent.forum;

import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.module.forum.ForumModule;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideForumInteractorFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.forum.ForumModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoOVPresenterModule;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoOVPresenterModule_ProvideForumInfoActivityFactory;
import com.zenmelia.zenmelia.pmodule.forum.ForumInfoOVPresenterModule_ProvideForumInfoActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumInfoOVActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerForumInfoOVActivityPresenterComponent implements ForumInfoOVActivityPresenterComponent {
  private MembersInjector<ForumInfoOVActivity> forumInfoOVActivityMembersInjector;
  private Provider<ForumInfoOVActivityPresenter> provideForumInfoActivityPresenterProvider;
  private Provider<ForumInfoOVActivity> provideForumInfoActivityProvider;
  private Provider<ForumInteractor> provideForumInteractorProvider;
  private Provider<IForumService> provideIForumServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerForumInfoOVActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideForumInfoActivityProvider =
        ScopedProvider.create(
            ForumInfoOVPresenterModule_ProvideForumInfoActivityFactory.create(
                builder.forumInfoOVPresenterModule));

    // Providers are assigned in dependency order because each factory's create() takes the field's
    // value at that moment, so moving this line below the service factories would hand them null.
    // Retrofit is unscoped, so every get() goes back to ForumModule rather than reusing an earlier
    // Retrofit.
    this.provideRetrofitProvider = ForumModule_ProvideRetrofitFactory.create(builder.forumModule);

    this.provideIForumServiceProvider =
        ForumModule_ProvideIForumServiceFactory.create(
            builder.forumModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        ForumModule_ProvideISystemServiceFactory.create(
            builder.forumModule, provideRetrofitProvider);

    // Both service providers share the one Retrofit provider object, and the interactor draws on
    // both. None of the three is cached, so each interactor get() runs the module methods again.
    this.provideForumInteractorProvider =
        ForumModule_ProvideForumInteractorFactory.create(
            builder.forumModule, provideIForumServiceProvider, provideISystemServiceProvider);

    // Because this provider is scoped, the chain above is walked only on the first get(). Every
    // later get() on this component returns the cached presenter.
    this.provideForumInfoActivityPresenterProvider =
        ScopedProvider.create(
            ForumInfoOVPresenterModule_ProvideForumInfoActivityPresenterFactory.create(
                builder.forumInfoOVPresenterModule,
                provideForumInfoActivityProvider,
                provideForumInteractorProvider));

    // noOp() covers the supertype step, so only the members ForumInfoOVActivity_MembersInjector
    // handles are filled, and they are drawn from the scoped presenter provider.
    this.forumInfoOVActivityMembersInjector =
        ForumInfoOVActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideForumInfoActivityPresenterProvider);
  }

  @Override
  public ForumInfoOVActivity inject(ForumInfoOVActivity activity) {
    forumInfoOVActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public ForumInfoOVActivityPresenter getPresenter() {
    return provideForumInfoActivityPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;
    private ForumInfoOVPresenterModule forumInfoOVPresenterModule;
    private ForumModule forumModule;

    private Builder() {}

    /**
     * Checks run in a fixed order: a missing presenter module fails first, a missing ForumModule
     * is replaced by a new default stored on the builder, and a missing appComponent fails last.
     * Example: with only appComponent set, build() throws for forumInfoOVPresenterModule; with
     * only the presenter module set, it fills in ForumModule and then throws for appComponent.
     * Each successful call returns a new component with its own cached activity and presenter.
     */
    public ForumInfoOVActivityPresenterComponent build() {
      if (forumInfoOVPresenterModule == null) {
        throw new IllegalStateException("forumInfoOVPresenterModule must be set");
      }
      if (forumModule == null) {
        this.forumModule = new ForumModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForumInfoOVActivityPresenterComponent(this);
    }

    public Builder forumInfoOVPresenterModule(ForumInfoOVPresenterModule forumInfoOVPresenterModule) {
      if (forumInfoOVPresenterModule == null) {
        throw new NullPointerException("forumInfoOVPresenterModule");
      }
      this.forumInfoOVPresenterModule = forumInfoOVPresenterModule;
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
