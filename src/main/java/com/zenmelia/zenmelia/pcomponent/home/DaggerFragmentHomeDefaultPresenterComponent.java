/*
 * Builds the object graph that gives the default home fragment its presenter. initialize turns the
 * Builder's two modules into a chain of providers: one Retrofit provider feeds four service
 * providers, those feed the HomeInteractor provider, and the interactor plus the module's fragment
 * feed the presenter provider. That presenter provider backs both the members injector used by
 * inject and getPresenter. The fragment and presenter providers each cache their first value, so
 * one component instance serves one module-supplied fragment and one presenter.
 */
package com.zenmelia.zenmelia.pcomponent.home;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault;
import com.zenmelia.zenmelia.fragment.home.f1.FragmentHomeDefault_MembersInjector;
import com.zenmelia.zenmelia.model.interactor.home.HomeInteractor;
import com.zenmelia.zenmelia.model.iservice.home.IHomeService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.iservice.system.ISystemService;
import com.zenmelia.zenmelia.model.iservice.user.IUserService;
import com.zenmelia.zenmelia.model.module.home.HomeModule;
import com.zenmelia.zenmelia.model.module.home.HomeModule_ProvideHomeInteractorFactory;
import com.zenmelia.zenmelia.model.module.home.HomeModule_ProvideIHomeServiceFactory;
import com.zenmelia.zenmelia.model.module.home.HomeModule_ProvideINewsServiceFactory;
import com.zenmelia.zenmelia.model.module.home.HomeModule_ProvideISystemServiceFactory;
import com.zenmelia.zenmelia.model.module.home.HomeModule_ProvideIUserServiceFactory;
import com.zenmelia.zenmelia.model.module.home.HomeModule_ProvideRetrofitFactory;
import com.zenmelia.zenmelia.pmodule.home.FragmentHomeDefaultPresenterModule;
import com.zenmelia.zenmelia.pmodule.home.FragmentHomeDefaultPresenterModule_ProvideFragmentHomeFactory;
import com.zenmelia.zenmelia.pmodule.home.FragmentHomeDefaultPresenterModule_ProvideFragmentHomePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.home.f1.HomeFragmentDefaultPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerFragmentHomeDefaultPresenterComponent implements FragmentHomeDefaultPresenterComponent {
    private Provider<FragmentHomeDefault> provideFragmentHomeProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IHomeService> provideIHomeServiceProvider;

    private Provider<INewsService> provideINewsServiceProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<HomeInteractor> provideHomeInteractorProvider;

    private Provider<HomeFragmentDefaultPresenter> provideFragmentHomePresenterProvider;

    private MembersInjector<FragmentHomeDefault> fragmentHomeDefaultMembersInjector;

    private DaggerFragmentHomeDefaultPresenterComponent(Builder builder) {  
        initialize(builder);
    }

    public static Builder builder() {  
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {  
        // Order matters: each provider is passed as a field value to those created after it, so
        // moving a line above its inputs would hand a factory a still-null field. ScopedProvider
        // caches the first fragment the module returns.
        this.provideFragmentHomeProvider = ScopedProvider.create(FragmentHomeDefaultPresenterModule_ProvideFragmentHomeFactory.create(builder.fragmentHomeDefaultPresenterModule));
        // Not wrapped in ScopedProvider, so this component holds no Retrofit instance; the four
        // services below share this provider, not a cached object.
        this.provideRetrofitProvider = HomeModule_ProvideRetrofitFactory.create(builder.homeModule);
        this.provideIHomeServiceProvider = HomeModule_ProvideIHomeServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideINewsServiceProvider = HomeModule_ProvideINewsServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideIUserServiceProvider = HomeModule_ProvideIUserServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideISystemServiceProvider = HomeModule_ProvideISystemServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        // Needs all four service providers, and through them the Retrofit provider, so requesting
        // the presenter pulls in the whole chain.
        this.provideHomeInteractorProvider = HomeModule_ProvideHomeInteractorFactory.create(builder.homeModule, provideIHomeServiceProvider, provideINewsServiceProvider, provideIUserServiceProvider, provideISystemServiceProvider);
        // Scoped, so the presenter is built once from the cached fragment and an interactor, and
        // that same object reaches both inject and getPresenter.
        this.provideFragmentHomePresenterProvider = ScopedProvider.create(FragmentHomeDefaultPresenterModule_ProvideFragmentHomePresenterFactory.create(builder.fragmentHomeDefaultPresenterModule, provideFragmentHomeProvider, provideHomeInteractorProvider));
        // noOp() fills the supertype slot, so no supertype members are injected; only
        // FragmentHomeDefault's own injected members receive the scoped presenter.
        this.fragmentHomeDefaultMembersInjector = FragmentHomeDefault_MembersInjector.create(MembersInjectors.noOp(), provideFragmentHomePresenterProvider);
    }

    @Override
    public FragmentHomeDefault inject(FragmentHomeDefault fragmentHome) {  
        fragmentHomeDefaultMembersInjector.injectMembers(fragmentHome);
        return fragmentHome;
    }

    @Override
    public HomeFragmentDefaultPresenter getPresenter() {  
        return provideFragmentHomePresenterProvider.get();
    }

    /**
     * Collects the two modules and the AppComponent. Each setter throws NullPointerException on
     * null, returns this for chaining, and on a repeated call keeps the last value.
     */
    public static final class Builder {
        private FragmentHomeDefaultPresenterModule fragmentHomeDefaultPresenterModule;

        private HomeModule homeModule;

        private AppComponent appComponent;

        private Builder() {  
        }

        /**
         * Checks run in order: a missing presenter module fails first with IllegalStateException,
         * then a missing homeModule is replaced by new HomeModule(), then a missing appComponent
         * fails. E.g. setting only the presenter module gets past the first two steps and throws
         * at the appComponent check.
         */
        public FragmentHomeDefaultPresenterComponent build() {  
            if (fragmentHomeDefaultPresenterModule == null) {  
                throw new IllegalStateException("fragmentHomeDefaultPresenterModule must be set");
            }
            if (homeModule == null) {  
                this.homeModule = new HomeModule();
            }
            if (appComponent == null) {  
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerFragmentHomeDefaultPresenterComponent(this);
        }

        public Builder fragmentHomeDefaultPresenterModule(FragmentHomeDefaultPresenterModule fragmentHomeDefaultPresenterModule) {  
            if (fragmentHomeDefaultPresenterModule == null) {  
                throw new NullPointerException("fragmentHomeDefaultPresenterModule");
            }
            this.fragmentHomeDefaultPresenterModule = fragmentHomeDefaultPresenterModule;
            return this;
        }

        public Builder homeModule(HomeModule homeModule) {  
            if (homeModule == null) {  
                throw new NullPointerException("homeModule");
            }
            this.homeModule = homeModule;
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
