/*
 * Puts a MyCommentActivity into the Dagger graph and builds a MyCommentPresenter from it and a
 * UserInteractor; both provider methods hand out the same activity given to the constructor.
 */
package com.zenmelia.zenmelia.pmodule.me.comment;

import com.zenmelia.zenmelia.activity.me.comment.MyCommentActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.comment.MyCommentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCommentPresenterModule {

	private MyCommentActivity mActivity;

	public MyCommentPresenterModule(MyCommentActivity activity){
		mActivity = activity;
	}
	@Provides
	@ActivityScope
	MyCommentActivity provideMyComment(){
		return mActivity;
	}
	@Provides
	@ActivityScope
	MyCommentPresenter provideMyCommentPresenter(MyCommentActivity activity, UserInteractor interactor){
		return new MyCommentPresenter(activity, interactor);
	}
}
