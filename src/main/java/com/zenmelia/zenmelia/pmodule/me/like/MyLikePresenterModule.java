/*
 * Puts a MyLikeActivity into the Dagger graph and creates its MyLikePresenter from that activity
 * and a UserInteractor; both provider methods use the activity passed to the constructor.
 */
package com.zenmelia.zenmelia.pmodule.me.like;

import com.zenmelia.zenmelia.activity.me.like.MyLikeActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.like.MyLikePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyLikePresenterModule {

	private MyLikeActivity mActivity;

	public MyLikePresenterModule(MyLikeActivity activity){
		mActivity = activity;
	}
	@Provides
	@ActivityScope
	MyLikeActivity provideMyLike(){
		return mActivity;
	}
	@Provides
	@ActivityScope
	MyLikePresenter provideMyLikePresenter(MyLikeActivity activity, UserInteractor interactor){
		return new MyLikePresenter(activity, interactor);
	}
}
