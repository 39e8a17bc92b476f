/*
 * Assembles the dependencies for the FragmentMe screen: UserModule supplies one Retrofit provider
 * shared by three service providers, and those services feed a UserInteractor that, together with
 * the module-held FragmentMe, produces a MeFragmentPresenter. initialize wires everything once
 * from the Builder's modules; inject places the presenter into a FragmentMe and getPresenter
 * returns it. Fragment and presenter lookups are cached per component; the service chain is not.
 */
package com.zenmelia.zenmelia.pcomponent.me;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.me.FragmentMe;
import com.zenmelia.zenmelia.fragment.me.FragmentMe_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.me.FragmentMePresenterModule;
import com.zenmelia.zenmelia.pmodule.me.FragmentMePresenterModule_ProvideFragmentMeFactory;
import com.zenmelia.zenmelia.pmodule.me.FragmentMePresenterModule_ProvideFragmentMePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.me.MeFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFragmentMePresenterComponent implements FragmentMePresenterComponent {
  private Provider<FragmentMe> provideFragmentMeProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<INewsService> provideINewsServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MeFragmentPresenter> provideFragmentMePresenterProvider;

  private MembersInjector<FragmentMe> fragmentMeMembersInjector;

  private DaggerFragmentMePresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each create call takes the fields assigned
   * before it; a field read before its assignment would still be null.
   */
  private void initialize(final Builder builder) {

    // Caching wrapper: the first FragmentMe the module returns is reused for every later request
    // from this component.
    this.provideFragmentMeProvider =
        ScopedProvider.create(
            FragmentMePresenterModule_ProvideFragmentMeFactory.create(
                builder.fragmentMePresenterModule));

    // The user, news and system service providers below all read this one provider; since it is
    // unscoped, each service get() asks UserModule for a Retrofit again.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);

    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideINewsServiceProvider =
        UserModule_ProvideINewsServiceFactory.create(builder.userModule, provideRetrofitProvider);

    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(
            builder.userModule, provideRetrofitProvider);

    // Unscoped, but because the presenter below is cached, this path is asked for an interactor
    // only when the presenter is first made.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            builder.userModule,
            provideIUserServiceProvider,
            provideINewsServiceProvider,
            provideISystemServiceProvider);

    // Cached per component, so inject and getPresenter share a single MeFragmentPresenter built
    // from the cached fragment and the interactor.
    this.provideFragmentMePresenterProvider =
        ScopedProvider.create(
            FragmentMePresenterModule_ProvideFragmentMePresenterFactory.create(
                builder.fragmentMePresenterModule,
                provideFragmentMeProvider,
                provideUserInteractorProvider));

    // Only the presenter is injected; the no-op injector stands for superclass members, none of
    // which are filled.
    this.fragmentMeMembersInjector =
        FragmentMe_MembersInjector.create(
            MembersInjectors.noOp(), provideFragmentMePresenterProvider);
  }

  @Override
  public FragmentMe inject(FragmentMe fragmentHome) {
    // Runs the member injector against the passed fragment and returns that same object.
    fragmentMeMembersInjector.injectMembers(fragmentHome);
    return fragmentHome;
  }

  @Override
  public MeFragmentPresenter getPresenter() {
    return provideFragmentMePresenterProvider.get();
  }

  public static final class Builder {
    private FragmentMePresenterModule fragmentMePresenterModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in this order: a missing presenter module fails with IllegalStateException, a
     * missing UserModule is filled with a new default, then a missing AppComponent fails as well.
     */
    public FragmentMePresenterComponent build() {
      if (fragmentMePresenterModule == null) {
        throw new IllegalStateException("fragmentMePresenterModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentMePresenterComponent(this);
    }

    /**
     * Setters reject null at once with NullPointerException, so a null can reach build only as an
     * unset field.
     */
    public Builder fragmentMePresenterModule(
        FragmentMePresenterModule fragmentMePresenterModule) {
      if (fragmentMePresenterModule == null) {
        throw new NullPointerException("fragmentMePresenterModule");
      }
      this.fragmentMePresenterModule = fragmentMePresenterModule;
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
