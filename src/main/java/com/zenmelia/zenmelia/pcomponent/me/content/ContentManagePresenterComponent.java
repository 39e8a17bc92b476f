/*
 * Declares the content-manage screen's graph: ContentManagePresenterModule and UserModule supply
 * the bindings, an AppComponent is required at build time, and @ActivityScope marks bindings kept
 * once per component.
 */
package com.zenmelia.zenmelia.pcomponent.me.content;

import com.zenmelia.zenmelia.activity.me.content.ContentManageActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.content.ContentManagePresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.content.ContentManagePresenter;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = {
        AppComponent.class
    },
    modules = {
        ContentManagePresenterModule.class,
        UserModule.class
    }
)
public interface ContentManagePresenterComponent {  
  // Fills the activity's injected fields and returns that same activity.
  public ContentManageActivity inject(ContentManageActivity activity) ;
  public ContentManagePresenter getPresenter() ;

}
