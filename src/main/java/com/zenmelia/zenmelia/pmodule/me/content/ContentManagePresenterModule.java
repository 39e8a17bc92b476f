/*
 * Registers a ContentManageActivity with Dagger and creates its ContentManagePresenter from that
 * activity plus a UserInteractor; the activity passed to the constructor is the single one both
 * provider methods rely on.
 */
package com.zenmelia.zenmelia.pmodule.me.content;

import com.zenmelia.zenmelia.activity.me.content.ContentManageActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.content.ContentManagePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ContentManagePresenterModule {

	private ContentManageActivity mActivity;

	public ContentManagePresenterModule(ContentManageActivity activity){
		mActivity = activity;
	}
	@Provides
	@ActivityScope
	ContentManageActivity provideContentManage(){
		return mActivity;
	}
	@Provides
	@ActivityScope
	ContentManagePresenter provideContentManagePresenter(ContentManageActivity activity, UserInteractor interactor){
		return new ContentManagePresenter(activity, interactor);
	}
}
