/*
 * Dagger module that binds the Reg2Activity passed to its constructor into the graph. It then
 * builds a Reg2ActivityPresenter from that activity and a UserInteractor. Both bindings carry
 * ActivityScope, so a component of that scope keeps one of each.
 */
package com.zenmelia.zenmelia.pmodule.reg;

import com.zenmelia.zenmelia.activity.reg.Reg2Activity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.reg.Reg2ActivityPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * 用于注册通过Reg2Activity注入Presenter
 *
 */

@Module
public class Reg2PresenterModule {
    /**
     * Set once by the constructor and returned by provideReg2Activity, so the module must be built
     * with the live activity before the component that uses it.
     */
    private Reg2Activity mActivity;

    public Reg2PresenterModule(Reg2Activity activity) {
        mActivity = activity;
    }

    @Provides @ActivityScope
    Reg2Activity provideReg2Activity() {
        return mActivity;
    }

    @Provides @ActivityScope
    Reg2ActivityPresenter provideReg2ActivityPresenter(Reg2Activity activity, UserInteractor interactor) {
        return new Reg2ActivityPresenter(activity, interactor);
    }
}
