/*
 * Shows the user's liked items split into three tabs, forum, news and video, each with its own
 * coordinator layout, app bar, list, loading indicator and empty-state text. The injected
 * MyLikePresenter does the tab work: it gets the bound views through the IMyLikeView getters,
 * turns loading indicators on and off through the show/hide methods, and calls the to... methods
 * to open detail screens. The activity itself only sets up the screen, forwards tab clicks as
 * indices 0 to 2, and builds the intents. mPresenter is filled in by setupActivityComponent and
 * must already be set when initUI runs, because initUI calls it.
 */
package com.zenmelia.zenmelia.activity.me.like;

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
import com.zenmelia.zenmelia.pcomponent.me.like.DaggerMyLikePresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.like.MyLikePresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;
import com.zenmelia.zenmelia.presenter.presenter.me.like.MyLikePresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 我的点赞界面
 *
 * @FileName: com.zenmelia.zenmelia.activity.me.like.MyLikeActivity.java
 */
public class MyLikeActivity extends BaseActivity implements IMyLikeView {
    @Bind(R.id.activity_main_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title)
    TextView mTitleTextView;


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
     * Set by the Dagger component built in setupActivityComponent; it stays null until that
     * injection has run.
     */
    @Inject
    MyLikePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initUI, because ButterKnife.bind looks up every
        // @Bind id inside it.
        setContentView(R.layout.activity_my_like);
        initUI();
    }

    @Override
    protected void initUI() {
        // Binding has to come before any use of the fields below; until it runs, every view field
        // is null.
        ButterKnife.bind(this);
        // The top padding equals the status bar height, so the toolbar's content starts below the
        // status bar area.
        mToolbar.setPadding(0,SystemUtil.getStatusBarHeight(),0,0);
        setTitle("我的点赞",mToolbar,mTitleTextView);

        // The same base-class setup is applied to each tab's app bar, one call per tab.
        initAppLayout(mAblForum);
        initAppLayout(mAblNews);
        initAppLayout(mAblVideo);

        // Called only after binding, because the presenter reaches the views through this
        // activity's getters.
        mPresenter.initUI();
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);

        // throttleFirst(500 ms) lets the first click through and drops later clicks inside the
        // following 500 ms; taps at 0, 200 and 600 ms select the tab at 0 and 600 only. The
        // indices 0, 1 and 2 stand for forum, news and video.
        RxView.clicks(mForumBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                aVoid -> mPresenter.tabSelected(0)
        );

        RxView.clicks(mNewsBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                aVoid -> mPresenter.tabSelected(1)
        );

        RxView.clicks(mVideoBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                aVoid -> mPresenter.tabSelected(2)
        );
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Combines the app-wide component with a module holding this activity as the view, and
        // injects the result into mPresenter.
        DaggerMyLikePresenterComponent
                .builder()
                .appComponent(appComponent)
                .myLikePresenterModule(new MyLikePresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * The general loading and error callbacks do nothing here; loading state is shown per tab
     * through the methods further down.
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

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * These getters hand the bound views to the presenter, which works on them directly; they
     * return null before binding.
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

    /**
     * Each tab has its own indicator, so loading one list does not show a spinner on the other
     * tabs.
     */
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
     * A type of 2 opens MyInfoActivity and also passes userType 1. Every other type opens
     * PersonalMediaActivity with only the userId.
     */
    @Override
    public void toPersonalActivity(String userId, int type) {
        if (type == 2) {
            Intent intent = new Intent(this, MyInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userType",1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PersonalMediaActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    /**
     * The forum id is sent under the key "fid" here but under "forumId" in toForumInfoActivity,
     * because each target screen reads its own key.
     */
    @Override
    public void toBlockActivity(String forumId) {
        Intent intent = new Intent(this, BlockInfoActivity.class);
        intent.putExtra("fid", forumId);
        startActivity(intent);
    }

    @Override
    public void toForumInfoActivity(String forumId) {
        Intent intent = new Intent(this, ForumInfoOVActivity.class);
        intent.putExtra("forumId", forumId);
        startActivity(intent);
    }

    /**
     * newsId goes in as an int extra, so the receiving screen has to read it as an int.
     */
    @Override
    public void toNewsVideoInfoActivity(int newsId) {
        Intent intent = new Intent(this, NewsVideoInfoActivity.class);
        intent.putExtra("newsId",newsId);
        startActivity(intent);
    }

    @Override
    public void toNewsInfoActivity(int newsId) {
        Intent intent = new Intent(this, NewsInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    /**
     * The video screen receives the video id, a fixed type of 6, and the stored user id turned
     * into a String under "param".
     */
    @Override
    public void toVideoPlayActivity(int id) {
        int userId = PreferenceUtils
                .getInstance(BaseApplication.getContext())// 从缓存中拿userId
                .getSettingId();
        Intent intent = new Intent(this, VideoInfoScrollActivity.class);
        intent.putExtra("videoId", id);
        intent.putExtra("type", 6);
        intent.putExtra("param", String.valueOf(userId));
        startActivity(intent);
    }

}
