/*
 * Exposes a MyFollowActivity to Dagger and builds its MyFollowPresenter from that activity and a
 * UserInteractor; both provider methods share the activity handed to the constructor.
 */
package com.zenmelia.zenmelia.pmodule.me.folllow;

import com.zenmelia.zenmelia.activity.me.follow.MyFollowActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.follow.MyFollowPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyFollowPresenterModule {

	private MyFollowActivity mActivity;

	public MyFollowPresenterModule(MyFollowActivity activity){
		mActivity = activity;
	}
	@Provides
	@ActivityScope
	MyFollowActivity provideMyFollow(){
		return mActivity;
	}
	@Provides
	@ActivityScope
	MyFollowPresenter provideMyFollowPresenter(MyFollowActivity activity, UserInteractor interactor){
		return new MyFollowPresenter(activity, interactor);
	}
}
