/*
 * Followed-boards screen. It reads a user id from the launching intent, binds a count label, a
 * list, an empty-state text and a loading indicator, and passes the id to the injected presenter.
 * The presenter reads those views through the getters, toggles the spinner through showLoading and
 * hideLoading, and calls toBlockActivity when a board is picked.
 */
package com.zenmelia.zenmelia.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.user.DaggerMyForumPresenterComponent;
import com.zenmelia.zenmelia.pmodule.user.MyForumPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.user.IMyForumView;
import com.zenmelia.zenmelia.presenter.presenter.user.MyForumPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

/**
 * The boards a user follows (extra "userId"), with their count. A board opens its board screen.
 */
public class MyForumActivity extends BaseActivity implements IMyForumView {

    @Inject MyForumPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_my_forum_num) TextView mNum;
    @Bind(R.id.activity_my_forum_list) XRecyclerView mRecyclerView;
    @Bind(R.id.activity_my_forum_loading) AVLoadingIndicatorView mLoading;
    @Bind(R.id.text_empty) TextView mEmpty;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forum);
        initUI();
    }

    @Override public void initUI() {
        // The getters return the bound fields, so binding must happen before the presenter reads
        // them in initUI.
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("关注的板块", mToolbar, mTitleTextView);
        // A missing userId extra reaches the presenter as null, because getStringExtra returns
        // null for an absent key.
        mPresenter.initUI(getIntent().getStringExtra("userId"));
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's component with this activity as the view and injects mPresenter.
        // initUI depends on that field being set.
        DaggerMyForumPresenterComponent.builder()
                .appComponent(appComponent)
                .myForumPresenterModule(new MyForumPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * Count label that the presenter fills with the number of followed boards.
     */
    @Override public TextView getNum() {
        return mNum;
    }

    @Override public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Empty-state text that the presenter can show or hide, depending on whether any boards are
     * followed.
     */
    @Override public TextView getEmpty() {
        return mEmpty;
    }

    @Override public void toBlockActivity(String blockId) {
        Intent intent = new Intent(this, BlockInfoActivity.class);
        // The board screen is given the id under the key fid, not blockId or userId.
        intent.putExtra("fid", blockId);
        startActivity(intent);
    }

    @Override public void showLoading() {
        // The indicator is required in the layout, so show and hide never act on a missing view
        // once binding has succeeded.
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    @Override public void showFailedError() {

    }
}
