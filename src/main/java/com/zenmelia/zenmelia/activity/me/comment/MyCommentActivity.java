/*
 * A screen with three tabs (forum, news and video), each with its own list, loading indicator and
 * empty-state text. onCreate inflates the layout and runs initUI. initUI binds the views, pads the
 * toolbar, sets up the three app bars, hands control to the injected MyCommentPresenter and then
 * attaches the click handlers. Tab taps reach the presenter as indices 0, 1 and 2. The presenter
 * reaches back through the IMyCommentView getters for widgets and through the to... methods to
 * open detail screens. The presenter comes from a Dagger component built in
 * setupActivityComponent, with this activity as its view.
 */
package com.zenmelia.zenmelia.activity.me.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.me.comment.DaggerMyCommentPresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.comment.MyCommentPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.comment.IMyCommentView;
import com.zenmelia.zenmelia.presenter.presenter.me.comment.MyCommentPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MyCommentActivity extends BaseActivity implements IMyCommentView {
    @Bind(R.id.activity_main_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title)
    TextView mTitleTextView;

    /**
     * The three tab buttons, which setOnClick maps to presenter indices 0, 1 and 2 in this order.
     */
    @Bind(R.id.ll_forum_btn)
    LinearLayout mForumBtn;
    @Bind(R.id.ll_news_btn)
    LinearLayout mNewsBtn;
    @Bind(R.id.ll_video_btn)
    LinearLayout mVideoBtn;

    @Bind(R.id.tv_forum)
    TextView mTvForum;
    @Bind(R.id.tv_news)
    TextView mTvNews;
    @Bind(R.id.tv_video)
    TextView mTvVideo;

    @Bind(R.id.line_forum)
    View mForumLine;
    @Bind(R.id.line_news)
    View mNewsLine;
    @Bind(R.id.line_video)
    View mVideoLine;

    @Bind(R.id.cl_forum)
    CoordinatorLayout mClForum;
    @Bind(R.id.cl_news)
    CoordinatorLayout mClNews;
    @Bind(R.id.cl_video)
    CoordinatorLayout mClVideo;

    @Bind(R.id.abl_forum)
    AppBarLayout mAblForum;
    @Bind(R.id.abl_news)
    AppBarLayout mAblNews;
    @Bind(R.id.abl_video)
    AppBarLayout mAblVideo;

    @Bind(R.id.rv_forum)
    XRecyclerView mRvForum;
    @Bind(R.id.rv_news)
    XRecyclerView mRvNews;
    @Bind(R.id.rv_video)
    XRecyclerView mRvVideo;

    @Bind(R.id.loading_forum)
    AVLoadingIndicatorView mLoadingForum;
    @Bind(R.id.loading_news)
    AVLoadingIndicatorView mLoadingNews;
    @Bind(R.id.loading_video)
    AVLoadingIndicatorView mLoadingVideo;

    @Bind(R.id.tv_forum_empty)
    TextView mTvForumEmpty;
    @Bind(R.id.tv_news_empty)
    TextView mTvNewsEmpty;
    @Bind(R.id.tv_video_empty)
    TextView mTvVideoEmpty;

    /**
     * Set by the Dagger component in setupActivityComponent. initUI calls it directly, so
     * injection must already have happened when initUI runs, or that call fails with a
     * NullPointerException.
     */
    @Inject
    MyCommentPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI because ButterKnife.bind looks every view up in it.
        setContentView(R.layout.activity_my_comment);
        initUI();
    }

    @Override
    protected void initUI() {
        // Every later step reads a bound field, so binding has to come first.
        ButterKnife.bind(this);
        // Top padding equal to the status-bar height pushes the toolbar contents below the status
        // bar. For example, a 24-pixel status bar gives 24 pixels of top padding with no side or
        // bottom padding.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("我的评论", mToolbar, mTitleTextView);
        initAppLayout(mAblForum);
        initAppLayout(mAblNews);
        initAppLayout(mAblVideo);
        // This runs after the app bars are set up and before any click handler exists, so no tab
        // event can reach the presenter before its own setup.
        mPresenter.initUI();
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst lets the first click through and drops further clicks for 500 ms. Taps at
        // 0, 200 and 600 ms call tabSelected(0) twice, at 0 and at 600 ms.
        RxView.clicks(mForumBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.tabSelected(0));

        RxView.clicks(mNewsBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.tabSelected(1));

        RxView.clicks(mVideoBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.tabSelected(2));
    }

    /**
     * Builds the presenter's component on top of the app-wide one. The module receives this
     * activity, so the presenter can be given this screen as its view.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMyCommentPresenterComponent.builder()
                .appComponent(appComponent)
                .myCommentPresenterModule(new MyCommentPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * These getters hand the bound widgets out through IMyCommentView, so tab switching and list
     * state can be driven from outside the activity.
     */
    @Override
    public LinearLayout getForumBtn() {
        return mForumBtn;
    }

    @Override
    public LinearLayout getNewsBtn() {
        return mNewsBtn;
    }

    @Override
    public LinearLayout getVideoBtn() {
        return mVideoBtn;
    }

    @Override
    public TextView getTvForum() {
        return mTvForum;
    }

    @Override
    public TextView getTvNews() {
        return mTvNews;
    }

    @Override
    public TextView getTvVideo() {
        return mTvVideo;
    }

    @Override
    public View getForumLine() {
        return mForumLine;
    }

    @Override
    public View getNewsLine() {
        return mNewsLine;
    }

    @Override
    public View getVideoLine() {
        return mVideoLine;
    }

    @Override
    public CoordinatorLayout getClForum() {
        return mClForum;
    }

    @Override
    public CoordinatorLayout getClNews() {
        return mClNews;
    }

    @Override
    public CoordinatorLayout getClVideo() {
        return mClVideo;
    }

    @Override
    public XRecyclerView getRvForum() {
        return mRvForum;
    }

    @Override
    public XRecyclerView getRvNews() {
        return mRvNews;
    }

    @Override
    public XRecyclerView getRvVideo() {
        return mRvVideo;
    }

    @Override
    public TextView getTvForumEmpty() {
        return mTvForumEmpty;
    }

    @Override
    public TextView getTvNewsEmpty() {
        return mTvNewsEmpty;
    }

    @Override
    public TextView getTvVideoEmpty() {
        return mTvVideoEmpty;
    }

    @Override
    public void showForumLoading() {
        mLoadingForum.show();
    }

    @Override
    public void hideForumLoading() {
        mLoadingForum.hide();
    }

    @Override
    public void showNewsLoading() {
        mLoadingNews.show();
    }

    @Override
    public void hideNewsLoading() {
        mLoadingNews.hide();
    }

    @Override
    public void showVideoLoading() {
        mLoadingVideo.show();
    }

    @Override
    public void hideVideoLoading() {
        mLoadingVideo.hide();
    }

    /**
     * A type of 2 opens MyInfoActivity and adds a userType extra of 1. Any other value, for
     * example 0 or 1, opens PersonalMediaActivity with only the userId.
     */
    @Override
    public void toPersonalActivity(String userId, int type) {
        if (type == 2) {
            Intent intent = new Intent(MyCommentActivity.this, MyInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userType", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(MyCommentActivity.this, PersonalMediaActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    /**
     * This and toForumInfoActivity take the same forum id but put it under different extra keys,
     * fid here and forumId there.
     */
    @Override
    public void toBlockActivity(String forumId) {
        Intent intent = new Intent(MyCommentActivity.this, BlockInfoActivity.class);
        intent.putExtra("fid", forumId);
        startActivity(intent);
    }

    @Override
    public void toForumInfoActivity(String forumId) {
        Intent intent = new Intent(MyCommentActivity.this, ForumInfoOVActivity.class);
        intent.putExtra("forumId", forumId);
        startActivity(intent);
    }

    /**
     * newsId is put as an int extra, so the receiving screen must read it as an int, not a String.
     */
    @Override
    public void toNewsVideoInfoActivity(int newsId) {
        Intent intent = new Intent(MyCommentActivity.this, NewsVideoInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    @Override
    public void toNewsInfoActivity(int newsId) {
        Intent intent = new Intent(MyCommentActivity.this, NewsInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    /**
     * Passes the video id, a fixed type of 5 and the stored setting id. The setting id is turned
     * into a String, so a stored 42 arrives as "42" under param.
     */
    @Override
    public void toVideoPlayActivity(int id) {
        int userId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
        Intent intent = new Intent(MyCommentActivity.this, VideoInfoScrollActivity.class);
        intent.putExtra("videoId", id);
        intent.putExtra("type", 5);
        intent.putExtra("param", String.valueOf(userId));
        startActivity(intent);
    }
}
