/*
 * Shows a user's profile header and video list, with the presenter loading the data and filling
 * the views. onCreate sets the layout and calls initUI. initUI binds the views, moves the back
 * button below the status bar, reads userId and userType from the intent, passes them to the
 * presenter and then wires the click handlers. The presenter reaches the views through the
 * IMyVideoView getters and calls back showLoading, hideLoading and toVideoPlayActivity. mPresenter
 * is filled by setupActivityComponent and has to be set before initUI calls it.
 */
package com.zenmelia.zenmelia.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.user.MyBadgeActivity;
import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;
import com.zenmelia.zenmelia.pcomponent.me.DaggerMyVideoPresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.MyVideoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.IMyVideoView;
import com.zenmelia.zenmelia.presenter.presenter.me.MyVideoPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MyVideoActivity extends BaseActivity implements IMyVideoView {
    private static final String TAG = "MyVideoActivity";

    /**
     * Injected by the component built in setupActivityComponent, not bound to a view.
     */
    @Inject MyVideoPresenter mPresenter;

    @Bind(R.id.al_user_info) AppBarLayout mAppbar;

    @Bind(R.id.rl_back) RelativeLayout mExit;

    @Bind(R.id.loading_video) AVLoadingIndicatorView mLoading;
    @Bind(R.id.text_empty) TextView mEmpty;
    @Bind(R.id.rv_video) XRecyclerView mRecyclerView;

    @Bind(R.id.img_user_icon) SimpleDraweeView mIcon;
    @Bind(R.id.tv_user_name) TextView mName;
    @Bind(R.id.item_user_label) LinearLayout mLabel;
    @Bind(R.id.label_user_text) TextView mTvLabel;
    @Bind(R.id.ll_badge) LinearLayout mBadgeLin;
    @Bind(R.id.ll_badge_btn) LinearLayout mBadgeBtn;
    @Bind(R.id.tv_author) TextView mAuthor;

    /**
     * Both are set only from intent extras; with no extras they stay null and 0, and those values
     * reach the presenter and the badge screen.
     */
    private String userId;
    private int userType;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        initUI();
    }

    @Override public void initUI() {
        ButterKnife.bind(this);

        // The cast requires mExit to sit in a RelativeLayout; the top margin equals the status bar
        // height, e.g. 24 px gives a 24 px margin, so the button clears the bar.
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) mExit.getLayoutParams();
        lp.setMargins(0, SystemUtil.getStatusBarHeight(), 0, 0);
        mExit.setLayoutParams(lp);

        initAppLayout(mAppbar);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The defaults "" and 1 apply only when extras exist but lack these keys.
            userId = bundle.getString("userId", "");
            userType = bundle.getInt("userType", 1);
            LogUtils.d(TAG, "userId:" + userId);
        }
        // Runs after ButterKnife.bind, because the presenter reads the views through the getters
        // below.
        mPresenter.initUI(userId, userType);

        setOnClick();
    }

    /**
     * These getters hand the bound views to the presenter; they return null after the binder's
     * unbind has cleared the fields.
     */
    @Override public TextView getEmpty() {
        return mEmpty;
    }

    @Override public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public SimpleDraweeView getIcon() {
        return mIcon;
    }

    @Override public TextView getName() {
        return mName;
    }

    @Override public LinearLayout getBadgeLin() {
        return mBadgeLin;
    }

    @Override public LinearLayout getBadgeBtn() {
        return mBadgeBtn;
    }

    @Override public TextView getAuthor() {
        return mAuthor;
    }

    @Override public LinearLayout getLabel() {
        return mLabel;
    }

    @Override public TextView getTvLabel() {
        return mTvLabel;
    }

    /**
     * The presenter picks the id; it travels as the int extra "videoId".
     */
    @Override public void toVideoPlayActivity(int id) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("videoId", id);
        startActivity(intent);
    }

    @Override protected void setOnClick() {
        // throttleFirst passes the first click in each 500 ms window and drops the rest: taps at 0
        // ms and 300 ms finish once, and a tap at 600 ms would pass again.
        RxView.clicks(mExit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    finish();
                });

        // Opens the badge list for the userId read from the intent.
        RxView.clicks(mBadgeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> toMyBadgeActivity());

        // Tapping the avatar opens the zoom viewer on the presenter's icon URL.
        RxView.clicks(mIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> toZoomActivity());
    }

    /**
     * Builds the presenter component from the app component plus a module holding this view, then
     * injects mPresenter.
     */
    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMyVideoPresenterComponent.builder()
                .appComponent(appComponent)
                .myVideoPresenterModule(new MyVideoPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void showLoading() {
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    @Override public void showFailedError() {

    }

    private void toMyBadgeActivity() {
        Intent intent = new Intent(this, MyBadgeActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    private void toZoomActivity(){
        // The list holds a single path, so start index 0 selects it; the viewer is started with
        // the application context, not this activity.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(mPresenter.getIconUrl());
        ZoomableActivity.goToPage(BaseApplication.getContext(), paths, 0);
    }
}
