/*
 * Screen in a view–presenter pairing. It owns the bound views and exposes them through getters.
 * The injected presenter fills the class list, author list and title through those getters and
 * calls back to navigate or to show the loading spinner. initUI calls the presenter directly, so
 * setupActivityComponent must have injected mPresenter before super.onCreate returns. The
 * presenter's observer is started in initUI and stopped in onDestroy.
 */
package com.zenmelia.zenmelia.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.search.SearchPageActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.media.DaggerMediaUserAllPresenterComponent;
import com.zenmelia.zenmelia.pmodule.user.MediaUserAllPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.user.IMediaUserAllView;
import com.zenmelia.zenmelia.presenter.presenter.user.MediaUserAllPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * All self-media authors: their classes on the left, the chosen class's authors (with follow
 * buttons) on the right. An author opens the author's page.
 */
public class MediaUserAllActivity extends BaseActivity implements IMediaUserAllView {

    @Inject MediaUserAllPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.rl_search) RelativeLayout mSearchBtn;
    @Bind(R.id.activity_forum_all_titles) ListView mGroupTitles;
    @Bind(R.id.activity_media_user_all_title) TextView mTopTitle;
    @Bind(R.id.activity_media_user_all_list) XRecyclerView mMediaUserContent;
    @Bind(R.id.activity_forum_all_loading) AVLoadingIndicatorView mLoading;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_user_all);
        initUI();
    }

    @Override protected void initUI() {
        // Binding has to come before every view access below, because the @Bind fields are null
        // until it runs.
        ButterKnife.bind(this);
        // Top padding equal to the status bar height starts the toolbar's content below the status
        // bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("自媒体", mToolbar, mTitleTextView);
        // The presenter reads the views through this activity's getters, so they must already be
        // bound here.
        mPresenter.initUI();
        // Follow changes made on other screens update the buttons of this list.
        mPresenter.observerCreate();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst passes the first tap and drops any others for 500 ms. Taps at 0 ms and 300
        // ms open the search page once, and a tap at 600 ms opens it again.
        RxView.clicks(mSearchBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> toSearchPageActivity());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the presenter's view, and inject fills mPresenter.
        DaggerMediaUserAllPresenterComponent.builder()
                .appComponent(appComponent)
                .mediaUserAllPresenterModule(new MediaUserAllPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override protected void onDestroy() {
        // The observer is stopped before the base teardown runs, so follow changes no longer reach
        // this screen's views.
        mPresenter.observerDestroy();
        super.onDestroy();
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public ListView getGroupTitles() {
        return mGroupTitles;
    }

    @Override public XRecyclerView getMediaUserContent() {
        return mMediaUserContent;
    }

    @Override public TextView getTopTitle() {
        return mTopTitle;
    }

    @Override public void toPersonalMediaInfoActivity(String uid) {
        Intent intent = new Intent(this, PersonalMediaActivity.class);
        // The author id is passed under the key userId, the same key that the badge and board
        // screens in this package read.
        intent.putExtra("userId", uid);
        startActivity(intent);
    }

    @Override public void toSearchPageActivity() {
        startActivity(new Intent(this, SearchPageActivity.class));
    }

    @Override public void showLoading() {
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    @Override public void showFailedError() {

    }
}
