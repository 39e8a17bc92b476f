/*
 * Describes the search result graph: it is activity-scoped, depends on AppComponent, and is built
 * from the presenter and search modules. It can inject a SearchResultActivity or return its
 * presenter.
 */
package com.zenmelia.zenmelia.pcomponent.search;

import com.zenmelia.zenmelia.activity.search.SearchResultActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.module.search.SearchModule;
import com.zenmelia.zenmelia.pmodule.search.SearchResultPresenterModule;
import com.zenmelia.zenmelia.presenter.presenter.search.SearchResultPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {SearchResultPresenterModule.class, SearchModule.class})
public interface SearchResultPresenterComponent {
    SearchResultActivity inject(SearchResultActivity searchResultActivity);
    SearchResultPresenter getPresenter();
}
