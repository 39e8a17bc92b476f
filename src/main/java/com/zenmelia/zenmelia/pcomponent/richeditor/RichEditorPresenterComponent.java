/*
 * Declares the contract of the rich editor graph. It is annotated with ActivityScope, depends on
 * AppComponent, draws on the presenter and rich editor modules, and offers two calls: injecting a
 * RichEditorActivity and fetching its presenter.
 */
package com.zenmelia.zenmelia.pcomponent.richeditor;

import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.richeditor.RichEditorModule;
import com.zenmelia.zenmelia.pmodule.richeditor.RichEditorPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.richeditor.RichEditorPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {RichEditorPresenterModule.class, RichEditorModule.class})
public interface RichEditorPresenterComponent {
    RichEditorActivity inject(RichEditorActivity richEditorActivity);
    RichEditorPresenter getPresenter();
}
