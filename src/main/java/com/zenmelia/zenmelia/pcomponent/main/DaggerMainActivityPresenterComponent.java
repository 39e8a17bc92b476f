/*
 * Builds the object graph for the main screen: a module-held MainActivity and a chain from
 * Retrofit to IVersionService to VersionInteractor feed the provider that creates
 * MainActivityPresenter. The Builder collects the modules, initialize wires the providers once,
 * and inject or getPresenter then draw on them. The activity and presenter providers are wrapped
 * to cache their values, so both entry points share one presenter per component instance.
 */
package com.zenmelia.zenmelia.pcomponent.main;

import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity_MembersInjector;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.model.interactor.version.VersionInteractor;
import com.zenmelia.zenmelia.model.iservice.version.IVersionService;
import com.zenmelia.zenmelia.model.module.version.VersionModule;
import com.zenmelia.zenmelia.model.module.version.VersionModule_ProvideIVersionServiceFactory;
import com.zenmelia.zenmelia.model.module.version.VersionModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.model.module.version.VersionModule_ProvideVersionInteractorFactory;
import com.zenmelia.zenmelia.pmodule.main.MainPresenterModule;
import com.zenmelia.zenmelia.pmodule.main.MainPresenterModule_ProvideMainActivityFactory;
import com.zenmelia.zenmelia.pmodule.main.MainPresenterModule_ProvideMainActivityPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.main.MainActivityPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMainActivityPresenterComponent implements MainActivityPresenterComponent {
  private Provider<MainActivity> provideMainActivityProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IVersionService> provideIVersionServiceProvider;

  private Provider<VersionInteractor> provideVersionInteractorProvider;

  private Provider<MainActivityPresenter> provideMainActivityPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Construction is reachable only through Builder.build, which has already checked that the
   * required modules are present.
   */
  private DaggerMainActivityPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first value it produces, so repeated lookups of the activity within
    // this component return the same object.
    this.provideMainActivityProvider =
        ScopedProvider.create(
            MainPresenterModule_ProvideMainActivityFactory.create(builder.mainPresenterModule));

    // Unscoped: every get() on this provider, and on the two built from it below, calls the module
    // method again instead of reusing a result.
    this.provideRetrofitProvider = VersionModule_ProvideRetrofitFactory.create(builder.versionModule);

    this.provideIVersionServiceProvider =
        VersionModule_ProvideIVersionServiceFactory.create(
            builder.versionModule, provideRetrofitProvider);

    this.provideVersionInteractorProvider =
        VersionModule_ProvideVersionInteractorFactory.create(
            builder.versionModule, provideIVersionServiceProvider);

    // Must be assigned after the activity and interactor providers, because their current field
    // values are captured here; reordering would hand the factory null. Caching means the
    // presenter is created once, on first use.
    this.provideMainActivityPresenterProvider =
        ScopedProvider.create(
            MainPresenterModule_ProvideMainActivityPresenterFactory.create(
                builder.mainPresenterModule,
                provideMainActivityProvider,
                provideVersionInteractorProvider));

    // The no-op supertype injector means no superclass members are filled; only the presenter
    // provider is handed to MainActivity's injector.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideMainActivityPresenterProvider);
  }

  @Override
  public MainActivity inject(MainActivity mainActivity) {
    // Fills the activity's injected member from the cached presenter provider, so it receives the
    // same presenter that getPresenter returns.
    mainActivityMembersInjector.injectMembers(mainActivity);
    return mainActivity;
  }

  @Override
  public MainActivityPresenter getPresenter() {
    return provideMainActivityPresenterProvider.get();
  }

  public static final class Builder {
    private MainPresenterModule mainPresenterModule;

    private VersionModule versionModule;

    private AppComponent appComponent;

    private Builder() {}

    public MainActivityPresenterComponent build() {
      // The presenter module has no default and must be passed in, while a missing VersionModule
      // is replaced by a fresh instance.
      if (mainPresenterModule == null) {
        throw new IllegalStateException("mainPresenterModule must be set");
      }
      if (versionModule == null) {
        this.versionModule = new VersionModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMainActivityPresenterComponent(this);
    }

    public Builder mainPresenterModule(MainPresenterModule mainPresenterModule) {
      if (mainPresenterModule == null) {
        throw new NullPointerException("mainPresenterModule");
      }
      this.mainPresenterModule = mainPresenterModule;
      return this;
    }

    public Builder versionModule(VersionModule versionModule) {
      if (versionModule == null) {
        throw new NullPointerException("versionModule");
      }
      this.versionModule = versionModule;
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
