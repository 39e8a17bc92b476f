/*
 * Binds a MyInfoActivity into Dagger and makes its MyInfoPresenter from that activity and a
 * UserInteractor; the constructor's activity is the one both provider methods use.
 */
package com.zenmelia.zenmelia.pmodule.me.info;

import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.common.scope.ActivityScope;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.presenter.me.info.MyInfoPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyInfoPresenterModule {

	private MyInfoActivity mActivity;

	public MyInfoPresenterModule(MyInfoActivity activity){
		mActivity = activity;
	}
	@Provides
	@ActivityScope
	MyInfoActivity provideMyInfo(){
		return mActivity;
	}
	@Provides
	@ActivityScope
	MyInfoPresenter provideMyInfoPresenter(MyInfoActivity activity, UserInteractor interactor){
		return new MyInfoPresenter(activity, interactor);
	}
}
