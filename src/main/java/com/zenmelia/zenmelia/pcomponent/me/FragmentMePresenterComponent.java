/*
 * Declares the activity-scoped Dagger component for the Me fragment: built with an AppComponent
 * dependency plus FragmentMePresenterModule and UserModule bindings, it fills a FragmentMe's
 * injected fields and hands out a MeFragmentPresenter.
 */
package com.zenmelia.zenmelia.pcomponent.me;

import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.fragment.me.FragmentMe;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.FragmentMePresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.MeFragmentPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {FragmentMePresenterModule.class, UserModule.class})
public interface FragmentMePresenterComponent {

    FragmentMe inject(FragmentMe fragmentMe);

    MeFragmentPresenter getPresenter();
}
