/*
 * Shows the board picker and leaves the loading of categories and boards to ForumAllPresenter.
 * initUI reads the "from" mode once, uses it for the title and hands it to the presenter.
 * toBlockInfoActivity and toForumSendActivity are the two exits, one to the board page and one to
 * the send screen.
 */
package com.zenmelia.zenmelia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.widget.expandablelistview.MyExpandableListView;
import com.zenmelia.zenmelia.pcomponent.forum.DaggerForumAllPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.ForumAllPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumAllView;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumAllPresenter;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

/**
 * All boards: the categories on the left, each category's boards on the right. Extra "from" 1 (the
 * forum tab) opens a board and lets boards be favourited; from 0 picks the board to post a thread
 * in.
 */
public class ForumAllActivity extends BaseActivity implements IForumAllView {

    @Inject ForumAllPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_forum_all_titles) ListView mGroupTitles;
    @Bind(R.id.activity_forum_all_content) MyExpandableListView mForumContent;
    @Bind(R.id.activity_forum_all_loading) AVLoadingIndicatorView mLoading;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_all);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        // A "from" extra that is absent counts as 1. Only 0 selects the picker title; any other
        // value, such as 2, gets the same title as 1, while the presenter still receives the raw
        // value.
        int from = getIntent().getIntExtra("from", 1);
        setTitle(from == 0 ? "选择板块" : "全部板块", mToolbar, mTitleTextView);
        mPresenter.initUI(from);
        setOnClick();
    }

    @Override protected void setOnClick() {
        // Only the back arrow is wired here; taps on the lists are not handled in this class.
        mToolbar.setNavigationOnClickListener(this::back);
    }

    /**
     * Builds the presenter component with this activity as the view and injects mPresenter, which
     * initUI needs.
     */
    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerForumAllPresenterComponent.builder()
                .appComponent(appComponent)
                .forumAllPresenterModule(new ForumAllPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public ListView getGroupTitles() {
        return mGroupTitles;
    }

    @Override public MyExpandableListView getForumContent() {
        return mForumContent;
    }

    @Override public void toBlockInfoActivity(String blockId) {
        Intent intent = new Intent(this, BlockInfoActivity.class);
        // BlockInfoActivity reads this id back with getStringExtra("fid").
        intent.putExtra("fid", blockId);
        startActivity(intent);
    }

    /**
     * The presenter passes the board id first and its name second.
     */
    @Override public void toForumSendActivity(String blockId, String blockName) {
        Intent intent = new Intent(this, ForumSendActivity.class);
        intent.putExtra("fid", blockId);
        intent.putExtra("name", blockName);
        startActivity(intent);
        // Closing the picker means back from ForumSendActivity skips it.
        finish();
    }

    @Override public void showLoading() {
        // mLoading is bound in initUI, so these calls need bind to have run.
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    /**
     * Errors show nothing on this screen.
     */
    @Override public void showFailedError() {

    }
}
