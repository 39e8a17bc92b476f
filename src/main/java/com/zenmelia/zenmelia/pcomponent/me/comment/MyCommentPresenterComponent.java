/*
 * Declares the comment screen's graph: MyCommentPresenterModule and UserModule supply the
 * bindings, an AppComponent must be given when building, and @ActivityScope marks bindings that
 * live once per component.
 */
package com.zenmelia.zenmelia.pcomponent.me.comment;

import com.zenmelia.zenmelia.activity.me.comment.MyCommentActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.me.comment.MyCommentPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.me.comment.MyCommentPresenter;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = {
        AppComponent.class
    },
    modules = {
        MyCommentPresenterModule.class,
        UserModule.class
    }
)
public interface MyCommentPresenterComponent {  
  // Returns its argument after filling its injected fields, for chaining.
  public MyCommentActivity inject(MyCommentActivity activity) ;
  public MyCommentPresenter getPresenter() ;

}
