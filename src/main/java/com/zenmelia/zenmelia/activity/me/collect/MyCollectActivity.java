/*
 * Shows the user's collected items under three tabs, forum, news and video, each with its own app
 * bar, list, loading indicator and empty-state text. onCreate sets the layout and calls initUI.
 * initUI binds the views with ButterKnife, sets up the toolbar and app bars, runs the injected
 * MyCollectPresenter's setup and then wires the clicks. The IMyCollectView methods expose the tab
 * views and show or hide each tab's loading indicator. The to...Activity methods start detail
 * screens, with the ids passed in Intent extras.
 */
package com.zenmelia.zenmelia.activity.me.collect;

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
import com.zenmelia.zenmelia.pcomponent.me.collect.DaggerMyCollectPresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.collect.MyCollectPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.collect.IMyCollectView;
import com.zenmelia.zenmelia.presenter.presenter.me.collect.MyCollectPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 我的收藏界面
 */
public class MyCollectActivity extends BaseActivity implements IMyCollectView {

    /**
     * Fields are package-private because MyCollectActivity$$ViewBinder in the same package assigns
     * them directly; they are null until ButterKnife.bind runs and again after unbind.
     */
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
     * Set by the Dagger component built in setupActivityComponent; initUI calls
     * mPresenter.initUI(), so injection must happen before initUI or that call throws
     * NullPointerException.
     */
    @Inject
    MyCollectPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because ButterKnife.bind looks up every bound id
        // in the content view and fails on any missing one.
        setContentView(R.layout.activity_my_collect);
        initUI();
    }

    @Override
    protected void initUI() {
        // Must come first: every later line uses a bound field, which is null until this call.
        ButterKnife.bind(this);
            // Adds top padding equal to SystemUtil.getStatusBarHeight(), e.g. 72 px when it
            // returns 72, with the other three sides at 0.
            mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(),0,0);

        setTitle("我的收藏", mToolbar, mTitleTextView); /*设置标题*/
        // The inherited initAppLayout is applied in the same way to each tab's AppBarLayout.
        initAppLayout(mAblForum);
        initAppLayout(mAblNews);
        initAppLayout(mAblVideo);
        // Presenter setup runs after the views are bound, so any view it fetches through the
        // getters already exists; clicks are wired last, so no tab selection reaches the presenter
        // before its setup.
        mPresenter.initUI();
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back); /*返回键*/

        // throttleFirst passes the first click and drops the rest for 500 ms, so clicks at 0, 200
        // and 600 ms give tabSelected at 0 and 600 only. The tab indexes are 0 forum, 1 news, 2
        // video.
        RxView.clicks(mForumBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.tabSelected(0);
                });

        RxView.clicks(mNewsBtn)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.tabSelected(1);
                });

        RxView.clicks(mVideoBtn)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.tabSelected(2);
                });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the presenter component from the shared AppComponent and a module given this
        // activity, then injects mPresenter into this activity.
        DaggerMyCollectPresenterComponent.builder()
                .appComponent(appComponent)
                .myCollectPresenterModule(new MyCollectPresenterModule(this))
                .build().inject(this);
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
     * These getters return the bound fields as they are, so they give null before ButterKnife.bind
     * and after unbind.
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
        return mTvNews;}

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
     * Each tab has its own indicator, so one tab's loading can be shown or hidden without touching
     * the other two.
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
     * type picks the screen: 2 opens MyInfoActivity with userType 1, while any other value, e.g. 0
     * or 3, opens PersonalMediaActivity with only the userId extra.
     */
    @Override
    public void toPersonalActivity(String userId, int type) {
        if (type == 2) {
            Intent intent = new Intent(MyCollectActivity.this, MyInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userType", 1);
            startActivity(intent);
        }else {
            Intent intent = new Intent(MyCollectActivity.this, PersonalMediaActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    @Override
    public void toBlockActivity(String forumId) {
        Intent intent = new Intent(MyCollectActivity.this, BlockInfoActivity.class);
        // The forum id goes under the key "fid" here but under "forumId" in toForumInfoActivity;
        // each key has to match what its started screen reads.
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
     * Both news methods send newsId as an int extra under the same key; only the target class
     * differs.
     */
    @Override
    public void toNewsVideoInfoActivity(int newsId) {
        Intent intent = new Intent(MyCollectActivity.this, NewsVideoInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    @Override
    public void toNewsInfoActivity(int newsId) {
        Intent intent = new Intent(MyCollectActivity.this, NewsInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    @Override
    public void toVideoPlayActivity(int id) {
        // The stored setting id from PreferenceUtils is sent as a String in "param", e.g. 42
        // becomes "42", while the video id goes as an int under "videoId" alongside a fixed type
        // of 7.
        int userId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
        Intent intent = new Intent(MyCollectActivity.this, VideoInfoScrollActivity.class);
        intent.putExtra("videoId", id);
        intent.putExtra("type", 7);
        intent.putExtra("param", String.valueOf(userId));
        startActivity(intent);
    }
}
