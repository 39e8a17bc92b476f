/*
 * Declares the second registration graph: activity scope, a dependency on AppComponent, and the
 * Reg2 presenter and user modules.
 */
package com.zenmelia.zenmelia.pcomponent.reg;

import com.zenmelia.zenmelia.activity.reg.Reg2Activity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.reg.Reg2PresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.reg.Reg2ActivityPresenter;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {Reg2PresenterModule.class, UserModule.class}
)
public interface Reg2ActivityPresenterComponent {
  // Fills the activity's presenter and returns the same activity.
  Reg2Activity inject(Reg2Activity reg2Activity);
  Reg2ActivityPresenter getPresenter();
}
