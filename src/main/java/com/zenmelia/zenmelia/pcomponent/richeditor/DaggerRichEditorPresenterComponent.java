/*
 * Wires the rich editor screen's dependencies and hands its presenter to the activity. The Builder
 * collects the two modules and the app component. initialize links providers from Retrofit through
 * the forum and news services to the interactor and then the presenter. inject then sets the
 * presenter on the activity's fields. Only the activity and presenter providers are wrapped in
 * ScopedProvider, so each component instance keeps one of each; the Retrofit, service and
 * interactor providers keep nothing between calls.
 */
package com.zenmelia.zenmelia.pcomponent.richeditor;

import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity;
import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.richeditor.RichEditorInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.module.richeditor.RichEditorModule;
import com.zenmelia.zenmelia.model.module.richeditor.RichEditorModule_ProvideIForumServiceFactory;
import com.zenmelia.zenmelia.model.module.richeditor.RichEditorModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.richeditor.RichEditorModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.model.module.richeditor.RichEditorModule_ProvideRichEditorInteractorFactory;
import com.zenmelia.zenmelia.pmodule.richeditor.RichEditorPresenterModule;
import com.zenmelia.zenmelia.pmodule.richeditor.RichEditorPresenterModule_ProvideRichEditorFactory;
import com.zenmelia.zenmelia.pmodule.richeditor.RichEditorPresenterModule_ProvideRichEditorPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.richeditor.RichEditorPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerRichEditorPresenterComponent implements RichEditorPresenterComponent {
  /**
   * Wrapped in ScopedProvider, so the first get() asks the presenter module for the activity and
   * every later call returns that same object.
   */
  private Provider<RichEditorActivity> provideRichEditorProvider;

  /**
   * Not wrapped, so nothing is kept here between calls; both service providers read Retrofit
   * through this one provider object.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IForumService> provideIForumServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<RichEditorInteractor> provideRichEditorInteractorProvider;

  private Provider<RichEditorPresenter> provideRichEditorPresenterProvider;

  /**
   * Sets the activity's injected members from the presenter provider; the noOp injector passed in
   * covers the superclass, so nothing is injected there.
   */
  private MembersInjector<RichEditorActivity> richEditorActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after its module checks have run.
   */
  private DaggerRichEditorPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the provider objects it is given, so a provider must be
   * assigned before the line that passes it on, or that factory would receive null.
   */
  private void initialize(final Builder builder) {

    this.provideRichEditorProvider =
        ScopedProvider.create(
            RichEditorPresenterModule_ProvideRichEditorFactory.create(
                builder.richEditorPresenterModule));

    this.provideRetrofitProvider =
        RichEditorModule_ProvideRetrofitFactory.create(builder.richEditorModule);

    this.provideIForumServiceProvider =
        RichEditorModule_ProvideIForumServiceFactory.create(
            builder.richEditorModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        RichEditorModule_ProvideINewsServiceFactory.create(
            builder.richEditorModule, provideRetrofitProvider);

    this.provideRichEditorInteractorProvider =
        RichEditorModule_ProvideRichEditorInteractorFactory.create(
            builder.richEditorModule,
            provideIForumServiceProvider,
            provideINewsServiceProvider);

    this.provideRichEditorPresenterProvider =
        ScopedProvider.create(
            RichEditorPresenterModule_ProvideRichEditorPresenterFactory.create(
                builder.richEditorPresenterModule,
                provideRichEditorProvider,
                provideRichEditorInteractorProvider));

    // Takes the scoped presenter provider, so the presenter set on the activity is the same object
    // getPresenter returns from this component.
    this.richEditorActivityMembersInjector =
        RichEditorActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideRichEditorPresenterProvider);
  }

  /**
   * Returns the argument itself, so a caller can inject and use the activity in one expression.
   */
  @Override
  public RichEditorActivity inject(RichEditorActivity activity) {
    richEditorActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public RichEditorPresenter getPresenter() {
    return provideRichEditorPresenterProvider.get();
  }

  public static final class Builder {
    private RichEditorPresenterModule richEditorPresenterModule;

    private RichEditorModule richEditorModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in field order. With no presenter module it throws at once. With the presenter
     * module and app component set but no rich editor module, it creates a default
     * RichEditorModule and succeeds. A missing app component throws only after that default is
     * filled in.
     */
    public RichEditorPresenterComponent build() {
      if (richEditorPresenterModule == null) {
        throw new IllegalStateException("richEditorPresenterModule must be set");
      }
      if (richEditorModule == null) {
        this.richEditorModule = new RichEditorModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerRichEditorPresenterComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so a bad argument shows up at the call site
     * rather than as an IllegalStateException later in build.
     */
    public Builder richEditorPresenterModule(
        RichEditorPresenterModule richEditorPresenterModule) {
      if (richEditorPresenterModule == null) {
        throw new NullPointerException("richEditorPresenterModule");
      }
      this.richEditorPresenterModule = richEditorPresenterModule;
      return this;
    }

    public Builder richEditorModule(RichEditorModule richEditorModule) {
      if (richEditorModule == null) {
        throw new NullPointerException("richEditorModule");
      }
      this.richEditorModule = richEditorModule;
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
