/*
 * Declares a component for MessageActivity that draws bindings from MessagePresenterModule and
 * UserModule and needs an AppComponent. Its scope annotation makes scoped bindings live as long as
 * the component.
 */
package com.zenmelia.zenmelia.pcomponent.user;

import com.zenmelia.zenmelia.activity.user.MessageActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.user.UserModule;
import com.zenmelia.zenmelia.pmodule.user.MessagePresenterModule;

import dagger.Component;

@Component(
    dependencies = {
      AppComponent.class
    },
    modules = {
        MessagePresenterModule.class,
        UserModule.class
    }
)
@ActivityScope
public interface MessagePresenterComponent {

    // Fills the activity's injected members and returns the same activity.
    MessageActivity inject(MessageActivity messageActivity);

    MessageActivity getPresenter();
}
