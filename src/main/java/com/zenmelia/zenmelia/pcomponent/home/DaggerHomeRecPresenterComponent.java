/*
 * Connects FragmentHomeRec with a HomeRecPresenter. initialize converts the HomeRecPresenterModule
 * and HomeModule held by the Builder into providers: Retrofit feeds four service providers, they
 * feed the HomeInteractor provider, and that plus the cached fragment feeds the presenter
 * provider. The members injector and getPresenter both draw on that presenter provider. Because
 * the fragment and presenter providers are scoped, a given component returns one presenter however
 * often it is asked.
 */
package com.zenmelia.zenmelia.pcomponent.home;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.home.rec.FragmentHomeRec;
import com.zenmelia.zenmelia.fragment.home.rec.FragmentHomeRec_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.home.HomeRecPresenterModule;
import com.zenmelia.zenmelia.pmodule.home.HomeRecPresenterModule_ProvideFragmentHomeRecFactory;
import com.zenmelia.zenmelia.pmodule.home.HomeRecPresenterModule_ProvideHomeRecPresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.home.rec.HomeRecPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerHomeRecPresenterComponent implements HomeRecPresenterComponent {
    /**
     * Wrapped in ScopedProvider, so the HomeRecPresenterModule is asked for the fragment once and
     * the result is reused.
     */
    private Provider<FragmentHomeRec> provideFragmentHomeRecProvider;

    /**
     * Shared by the four service factories as a provider; this component does not cache the
     * Retrofit it yields.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IHomeService> provideIHomeServiceProvider;

    private Provider<INewsService> provideINewsServiceProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<HomeInteractor> provideHomeInteractorProvider;

    /**
     * Scoped: getPresenter and inject share one presenter instance.
     */
    private Provider<HomeRecPresenter> provideHomeRecPresenterProvider;

    /**
     * Built with noOp() for the supertype, so injection touches only members of FragmentHomeRec,
     * fed by the scoped presenter provider.
     */
    private MembersInjector<FragmentHomeRec> fragmentHomeRecMembersInjector;

    private DaggerHomeRecPresenterComponent(Builder builder) {  
        initialize(builder);
    }

    public static Builder builder() {  
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {  
        // Providers are created dependencies-first because later factories capture the current
        // field values; a field read before its assignment would still be null.
        this.provideFragmentHomeRecProvider = ScopedProvider.create(HomeRecPresenterModule_ProvideFragmentHomeRecFactory.create(builder.homeRecPresenterModule));
        this.provideRetrofitProvider = HomeModule_ProvideRetrofitFactory.create(builder.homeModule);
        this.provideIHomeServiceProvider = HomeModule_ProvideIHomeServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideINewsServiceProvider = HomeModule_ProvideINewsServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideIUserServiceProvider = HomeModule_ProvideIUserServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideISystemServiceProvider = HomeModule_ProvideISystemServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideHomeInteractorProvider = HomeModule_ProvideHomeInteractorFactory.create(builder.homeModule, provideIHomeServiceProvider, provideINewsServiceProvider, provideIUserServiceProvider, provideISystemServiceProvider);
        // The presenter factory takes the module, the cached fragment provider and the interactor
        // provider built just above.
        this.provideHomeRecPresenterProvider = ScopedProvider.create(HomeRecPresenterModule_ProvideHomeRecPresenterFactory.create(builder.homeRecPresenterModule, provideFragmentHomeRecProvider, provideHomeInteractorProvider));
        this.fragmentHomeRecMembersInjector = FragmentHomeRec_MembersInjector.create(MembersInjectors.noOp(), provideHomeRecPresenterProvider);
    }

    @Override
    public FragmentHomeRec inject(FragmentHomeRec fragmentHomeRec) {  
        fragmentHomeRecMembersInjector.injectMembers(fragmentHomeRec);
        return fragmentHomeRec;
    }

    @Override
    public HomeRecPresenter getPresenter() {  
        return provideHomeRecPresenterProvider.get();
    }

    /**
     * Holds the inputs for build. Every setter rejects null with NullPointerException naming the
     * argument and returns this; calling one twice keeps the second value.
     */
    public static final class Builder {
        private HomeRecPresenterModule homeRecPresenterModule;

        private HomeModule homeModule;

        private AppComponent appComponent;

        private Builder() {  
        }

        /**
         * Fails with IllegalStateException when homeRecPresenterModule or appComponent is unset,
         * checking the presenter module first; an unset homeModule falls back to new HomeModule(),
         * e.g. builder().homeRecPresenterModule(m).appComponent(a).build() succeeds.
         */
        public HomeRecPresenterComponent build() {  
            if (homeRecPresenterModule == null) {  
                throw new IllegalStateException("homeRecPresenterModule must be set");
            }
            if (homeModule == null) {  
                this.homeModule = new HomeModule();
            }
            if (appComponent == null) {  
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerHomeRecPresenterComponent(this);
        }

        public Builder homeRecPresenterModule(HomeRecPresenterModule homeRecPresenterModule) {  
            if (homeRecPresenterModule == null) {  
                throw new NullPointerException("homeRecPresenterModule");
            }
            this.homeRecPresenterModule = homeRecPresenterModule;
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
