/*
 * Assembles the providers that give FragmentHome its HomeFragmentPresenter. initialize takes the
 * Builder's FragmentHomePresenterModule and HomeModule and links them into one chain: a Retrofit
 * provider behind four service providers, those behind the HomeInteractor provider, and that
 * together with the module's fragment behind the presenter provider. inject and getPresenter both
 * read that presenter provider, which caches its value like the fragment provider does, so one
 * component yields a single presenter.
 */
package com.zenmelia.zenmelia.pcomponent.home;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.home.FragmentHome;
import com.zenmelia.zenmelia.fragment.home.FragmentHome_MembersInjector;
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
import com.zenmelia.zenmelia.pmodule.home.FragmentHomePresenterModule;
import com.zenmelia.zenmelia.pmodule.home.FragmentHomePresenterModule_ProvideFragmentHomeFactory;
import com.zenmelia.zenmelia.pmodule.home.FragmentHomePresenterModule_ProvideFragmentHomePresenterFactory;
import com.zenmelia.zenmelia.presenter.presenter.home.HomeFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerFragmentHomePresenterComponent implements FragmentHomePresenterComponent {
    /**
     * Caches the first FragmentHome the presenter module supplies; the presenter factory reads it
     * from here.
     */
    private Provider<FragmentHome> provideFragmentHomeProvider;

    /**
     * Unscoped here: no Retrofit instance is held, and each service provider keeps a reference to
     * this provider.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IHomeService> provideIHomeServiceProvider;

    private Provider<INewsService> provideINewsServiceProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<HomeInteractor> provideHomeInteractorProvider;

    /**
     * Cached, so the object returned by getPresenter is the one placed in the fragment by inject.
     */
    private Provider<HomeFragmentPresenter> provideFragmentHomePresenterProvider;

    /**
     * Takes a no-op injector for FragmentHome's supertype, so only the fragment's own injected
     * members are set, from the presenter provider.
     */
    private MembersInjector<FragmentHome> fragmentHomeMembersInjector;

    private DaggerFragmentHomePresenterComponent(Builder builder) {  
        initialize(builder);
    }

    public static Builder builder() {  
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {  
        // Each line uses providers assigned on earlier lines; reordering would pass null fields
        // into the factories, since they receive the field values at the moment of the call.
        this.provideFragmentHomeProvider = ScopedProvider.create(FragmentHomePresenterModule_ProvideFragmentHomeFactory.create(builder.fragmentHomePresenterModule));
        this.provideRetrofitProvider = HomeModule_ProvideRetrofitFactory.create(builder.homeModule);
        this.provideIHomeServiceProvider = HomeModule_ProvideIHomeServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideINewsServiceProvider = HomeModule_ProvideINewsServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideIUserServiceProvider = HomeModule_ProvideIUserServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        this.provideISystemServiceProvider = HomeModule_ProvideISystemServiceFactory.create(builder.homeModule, provideRetrofitProvider);
        // The interactor depends on all four services, and each service depends on the Retrofit
        // provider.
        this.provideHomeInteractorProvider = HomeModule_ProvideHomeInteractorFactory.create(builder.homeModule, provideIHomeServiceProvider, provideINewsServiceProvider, provideIUserServiceProvider, provideISystemServiceProvider);
        this.provideFragmentHomePresenterProvider = ScopedProvider.create(FragmentHomePresenterModule_ProvideFragmentHomePresenterFactory.create(builder.fragmentHomePresenterModule, provideFragmentHomeProvider, provideHomeInteractorProvider));
        this.fragmentHomeMembersInjector = FragmentHome_MembersInjector.create(MembersInjectors.noOp(), provideFragmentHomePresenterProvider);
    }

    @Override
    public FragmentHome inject(FragmentHome fragmentHome) {  
        fragmentHomeMembersInjector.injectMembers(fragmentHome);
        return fragmentHome;
    }

    @Override
    public HomeFragmentPresenter getPresenter() {  
        return provideFragmentHomePresenterProvider.get();
    }

    /**
     * Gathers the build inputs; setters reject null with NullPointerException, return this, and
     * overwrite any earlier value.
     */
    public static final class Builder {
        private FragmentHomePresenterModule fragmentHomePresenterModule;

        private HomeModule homeModule;

        private AppComponent appComponent;

        private Builder() {  
        }

        /**
         * The presenter module check runs before the appComponent check, so with both unset the
         * error names fragmentHomePresenterModule. An unset homeModule is not an error; a fresh
         * HomeModule() is used.
         */
        public FragmentHomePresenterComponent build() {  
            if (fragmentHomePresenterModule == null) {  
                throw new IllegalStateException("fragmentHomePresenterModule must be set");
            }
            if (homeModule == null) {  
                this.homeModule = new HomeModule();
            }
            if (appComponent == null) {  
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerFragmentHomePresenterComponent(this);
        }

        public Builder fragmentHomePresenterModule(FragmentHomePresenterModule fragmentHomePresenterModule) {  
            if (fragmentHomePresenterModule == null) {  
                throw new NullPointerException("fragmentHomePresenterModule");
            }
            this.fragmentHomePresenterModule = fragmentHomePresenterModule;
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
