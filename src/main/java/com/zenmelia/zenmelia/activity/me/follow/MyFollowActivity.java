/*
 * Screen with two tabs: the users being followed and the user's fans. Each tab has its own list,
 * app bar, loading spinner and empty-state text. The activity binds its views, reads which tab to
 * open from the intent, and gives control to an injected presenter. The presenter reaches the
 * views through the getters, and per-tab loading through show/hide calls. Its observer work is
 * started in initUI and ended in onDestroy. Taps on the back button and on the two tab buttons are
 * throttled and passed to finish or to the presenter.
 */
package com.zenmelia.zenmelia.activity.me.follow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.me.follow.DaggerMyFollowPresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.folllow.MyFollowPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.follow.IMyFollowView;
import com.zenmelia.zenmelia.presenter.presenter.me.follow.MyFollowPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MyFollowActivity extends BaseActivity implements IMyFollowView {
    /**
     * These values are both the "from" extra read from the intent and the tab index passed to the
     * presenter.
     */
    private static final int TYPE_FOLLOW = 0;
    private static final int TYPE_FANS = 1;
    @Bind(R.id.rl_top)
    RelativeLayout mTop;
    @Bind(R.id.ll_back)
    LinearLayout mBack;
    @Bind(R.id.ll_follow_btn)
    LinearLayout mFollowBtn;
    @Bind(R.id.ll_fans_btn)
    LinearLayout mFansBtn;
    @Bind(R.id.tv_follow)
    TextView mTvFollow;
    @Bind(R.id.tv_fans)
    TextView mTvFans;
    @Bind(R.id.cl_follow)
    CoordinatorLayout mClFollow;
    @Bind(R.id.cl_fans)
    CoordinatorLayout mClFans;
    @Bind(R.id.abl_follow)
    AppBarLayout mAblFollow;
    @Bind(R.id.abl_fans)
    AppBarLayout mAblFans;
    @Bind(R.id.rv_follow)
    XRecyclerView mRvFollow;
    @Bind(R.id.rv_fans)
    XRecyclerView mRvFans;
    @Bind(R.id.loading_follow)
    AVLoadingIndicatorView mLoadingFollow;
    @Bind(R.id.loading_fans)
    AVLoadingIndicatorView mLoadingFans;
    @Bind(R.id.tv_follow_empty)
    TextView mTvFollowEmpty;
    @Bind(R.id.tv_fans_empty)
    TextView mTvFansEmpty;
    /**
     * Set by the Dagger component built in setupActivityComponent; initUI dereferences it, so
     * injection must have happened by then.
     */
    @Inject
    MyFollowPresenter mPresenter;
    private int mFrom = TYPE_FOLLOW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because ButterKnife.bind looks up views in this
        // hierarchy.
        setContentView(R.layout.activity_my_follow);
        initUI();
    }

    @Override
    protected void initUI() {
        // Must come first: every line below uses bound fields.
        ButterKnife.bind(this);
        // Top padding equal to the status bar height keeps the header below the status bar.
        mTop.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        initAppLayout(mAblFollow);
        initAppLayout(mAblFans);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key gives 0, the follow tab.
            mFrom = bundle.getInt("from", 0);
        }
        // Only 0 opens the follow tab; any other value opens fans, so "from" = 1 or 7 both give
        // TYPE_FANS.
        if (mFrom == TYPE_FOLLOW) {
            mPresenter.initUI(TYPE_FOLLOW);
        } else {
            mPresenter.initUI(TYPE_FANS);
        }
        // Started here after the tab is chosen, and stopped by observerDestroy in onDestroy.
        mPresenter.observerCreate();
        setOnClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.observerDestroy();
    }

    @Override
    protected void setOnClick() {
        // throttleFirst lets the first click through and drops the others for 500 ms, so taps at 0
        // ms and 200 ms give one call and a tap at 600 ms gives another.
        RxView.clicks(mBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> finish());
        RxView.clicks(mFollowBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.tabSelected(TYPE_FOLLOW));
        RxView.clicks(mFansBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.tabSelected(TYPE_FANS));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component and a module that holds this activity
        // as its view, then injects mPresenter.
        DaggerMyFollowPresenterComponent.builder()
                .appComponent(appComponent)
                .myFollowPresenterModule(new MyFollowPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * The three methods below do nothing; the per-tab spinners are driven through
     * showFollowLoading, showFansLoading and their hide counterparts.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError() {

    }

    /**
     * The presenter gets the hosting activity and each view through these getters instead of
     * binding views itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public LinearLayout getFollowBtn() {
        return mFollowBtn;
    }

    @Override
    public LinearLayout getFansBtn() {
        return mFansBtn;
    }

    @Override
    public TextView getTvFollow() {
        return mTvFollow;
    }

    @Override
    public TextView getTvFans() {
        return mTvFans;
    }

    @Override
    public CoordinatorLayout getClFollow() {
        return mClFollow;
    }

    @Override
    public CoordinatorLayout getClFans() {
        return mClFans;
    }

    @Override
    public XRecyclerView getRvFollow() {
        return mRvFollow;
    }

    @Override
    public XRecyclerView getRvFans() {
        return mRvFans;
    }

    @Override
    public TextView getTvFollowEmpty() {
        return mTvFollowEmpty;
    }

    @Override
    public TextView getTvFansEmpty() {
        return mTvFansEmpty;
    }

    /**
     * Each tab has its own spinner, so loading one list does not hide the indicator of the other.
     */
    @Override
    public void showFollowLoading() {
        mLoadingFollow.show();
    }

    @Override
    public void hideFollowLoading() {
        mLoadingFollow.hide();
    }

    @Override
    public void showFansLoading() {
        mLoadingFans.show();
    }

    @Override
    public void hideFansLoading() {
        mLoadingFans.hide();
    }

    @Override
    public void toPersonalActivity(String userId,int type) {
        // Type 2 opens PersonalMediaActivity with only the user id. Any other type opens
        // MyInfoActivity with the user id and a fixed userType of 1.
        if (type==2) {
            Intent intent = new Intent(this, PersonalMediaActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userType",1);
            startActivity(intent);
        }
    }

}
