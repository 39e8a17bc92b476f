/*
 * Sets the page up once in onCreate. initUI binds the views, pads the toolbar, clears the title,
 * hands the app bar to initAppLayout, reads the author id, starts the presenter with it, and then
 * wires the clicks. From then on the presenter drives the screen through the view interface: it
 * fills and switches the header, tab and list views through the getters, and shows either list's
 * loading indicator. It also calls the to-methods to open news, news video, video player and board
 * pages. The presenter keeps the author id afterwards; the activity asks it for getUid and
 * getIconUrl and keeps no copy of its own.
 */
package com.zenmelia.zenmelia.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.convert.ConvertUtil;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;
import com.zenmelia.zenmelia.pcomponent.user.DaggerPersonalMediaPresenterComponent;
import com.zenmelia.zenmelia.pmodule.user.PersonalMediaPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.user.IPersonalMediaView;
import com.zenmelia.zenmelia.presenter.presenter.user.PersonalMediaPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A self-media author's page (extra "userId"): background, avatar, name, label, introduction and
 * counts in a collapsing header, the follow button, and the author's news and videos in two tabs.
 * A top bar with the name fades in as the header collapses.
 */
public class PersonalMediaActivity extends BaseActivity implements IPersonalMediaView {

    /**
     * setupActivityComponent has to inject this before initUI runs, because initUI calls the
     * presenter straight away.
     */
    @Inject PersonalMediaPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.abl_info) AppBarLayout mAppbar;
    @Bind(R.id.rl_top) RelativeLayout mTopRel;
    @Bind(R.id.img_cover) SimpleDraweeView mMediaBg;
    @Bind(R.id.img_user_icon) SimpleDraweeView mUserImg;
    @Bind(R.id.tv_name) TextView mUserName;
    @Bind(R.id.item_user_label) LinearLayout mUserLable;
    @Bind(R.id.label_user_text) TextView mLableText;
    @Bind(R.id.btn_follow_yellow_lin) LinearLayout mFollowBtn;
    @Bind(R.id.btn_follow_white_text) TextView mFollowText;
    @Bind(R.id.btn_follow_white_icon) SimpleDraweeView mFollowIcon;
    @Bind(R.id.tv_desc) TextView mDesc;
    @Bind(R.id.tv_news_num) TextView mNewsNum;
    @Bind(R.id.tv_fans_num) TextView mFansNum;
    @Bind(R.id.tv_friend_num) TextView mFriendNum;
    @Bind(R.id.tv_follow_num) TextView mFollowNum;
    @Bind(R.id.tv_like_num) TextView mLikeNum;
    @Bind(R.id.activity_personal_media_nav) LinearLayout mLlNav;
    @Bind(R.id.ll_tab_news_btn) LinearLayout mNewsBtn;
    @Bind(R.id.tv_news) TextView mTvNews;
    @Bind(R.id.line_news) View mNewsLine;
    @Bind(R.id.ll_tab_video_btn) LinearLayout mVideoBtn;
    @Bind(R.id.tv_video) TextView mTvVideo;
    @Bind(R.id.line_video) View mVideoLine;
    @Bind(R.id.rl_news_list) RelativeLayout mRlNews;
    @Bind(R.id.rv_news) XRecyclerView mRecyclerView;
    @Bind(R.id.loading_news) AVLoadingIndicatorView mLoading;
    @Bind(R.id.tv_news_empty) TextView mEmpty;
    @Bind(R.id.rl_video_list) RelativeLayout mRlVideo;
    @Bind(R.id.rv_video) XRecyclerView mRvVideo;
    @Bind(R.id.loading_video) AVLoadingIndicatorView mLoadingVideo;
    @Bind(R.id.tv_video_empty) TextView mTvVideoEmpty;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_media);
        initUI();
    }

    @Override public void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        // The empty string leaves the toolbar title blank, and no getter here exposes
        // mTitleTextView to the presenter.
        setTitle("", mToolbar, mTitleTextView);
        initAppLayout(mAppbar);
        // The callers pass the author's id as a string; a number is taken as well.
        Bundle bundle = getIntent().getExtras();
        // Reading through Bundle.get rather than getStringExtra lets any stored type through to
        // convert2Int, with 0 as its second argument. When the intent has no extras, null is
        // passed instead of calling get on a null bundle.
        mPresenter.initUI(ConvertUtil.convert2Int(bundle == null ? null : bundle.get("userId"), 0));
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // Index 0 is the news tab and 1 the video tab, and the presenter does the switching.
        // throttleFirst drops repeat taps within 500 ms, so taps at 0 ms and 200 ms on one tab
        // select it once.
        RxView.clicks(mNewsBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.tabSelected(0));
        RxView.clicks(mVideoBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.tabSelected(1));
        RxView.clicks(mFollowBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // follow reaches the presenter only when tokenVerify returns true; otherwise this
            // click does nothing further here.
            if (tokenVerify()) {
                mPresenter.follow();
            }
        });
        RxView.clicks(mUserImg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            ArrayList<String> paths = new ArrayList<>();
            // The viewer opens a one-item list at index 0 with the avatar URL the presenter holds
            // when the tap happens.
            paths.add(mPresenter.getIconUrl());
            ZoomableActivity.goToPage(BaseApplication.getContext(), paths, 0);
        });
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Passing this activity to the module gives the presenter its IPersonalMediaView; inject
        // then fills mPresenter.
        DaggerPersonalMediaPresenterComponent.builder()
                .appComponent(appComponent)
                .personalMediaPresenterModule(new PersonalMediaPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * This getter and those below only hand bound views to the presenter, and after unbind has run
     * they return null.
     */
    @Override public AppBarLayout getAppbar() {
        return mAppbar;
    }

    @Override public RelativeLayout getTopRel() {
        return mTopRel;
    }

    @Override public SimpleDraweeView getUserImg() {
        return mUserImg;
    }

    @Override public TextView getUserName() {
        return mUserName;
    }

    @Override public LinearLayout getUserLable() {
        return mUserLable;
    }

    @Override public TextView getLableText() {
        return mLableText;
    }

    @Override public LinearLayout getFollowBtn() {
        return mFollowBtn;
    }

    @Override public TextView getFollowText() {
        return mFollowText;
    }

    @Override public SimpleDraweeView getFollowIcon() {
        return mFollowIcon;
    }

    @Override public TextView getDesc() {
        return mDesc;
    }

    @Override public SimpleDraweeView getMediaBg() {
        return mMediaBg;
    }

    @Override public TextView getMyInfoNewsNum() {
        return mNewsNum;
    }

    @Override public TextView getMyInfoFansNum() {
        return mFansNum;
    }

    @Override public TextView getMyInfoFriendNum() {
        return mFriendNum;
    }

    @Override public TextView getMyInfoFollowNum() {
        return mFollowNum;
    }

    @Override public TextView getMyInfoLikeNum() {
        return mLikeNum;
    }

    @Override public LinearLayout getNewsBtn() {
        return mNewsBtn;
    }

    @Override public TextView getTvNews() {
        return mTvNews;
    }

    @Override public View getNewsLine() {
        return mNewsLine;
    }

    @Override public RelativeLayout getRlNews() {
        return mRlNews;
    }

    @Override public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public LinearLayout getVideoBtn() {
        return mVideoBtn;
    }

    @Override public TextView getTvVideo() {
        return mTvVideo;
    }

    @Override public View getVideoLine() {
        return mVideoLine;
    }

    @Override public RelativeLayout getRlVideo() {
        return mRlVideo;
    }

    @Override public XRecyclerView getRvVideo() {
        return mRvVideo;
    }

    @Override public TextView getTvVideoEmpty() {
        return mTvVideoEmpty;
    }

    @Override public TextView getEmpty() {
        return mEmpty;
    }

    @Override public LinearLayout getLlNav() {
        return mLlNav;
    }

    /**
     * Each list has its own indicator: this pair drives the news list's, and the pair below drives
     * the video list's.
     */
    @Override public void showLoading() {
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    @Override public void showVideoLoading() {
        mLoadingVideo.show();
    }

    @Override public void hideVideoLoading() {
        mLoadingVideo.hide();
    }

    @Override public void showFailedError() {

    }

    /**
     * Both news targets get the id as an int under the same key "newsId"; which screen opens
     * depends only on which method the presenter calls.
     */
    @Override public void toNewsInfoActivity(int newsId) {
        Intent intent = new Intent(this, NewsInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    @Override public void toNewsVideoInfoActivity(int newsId) {
        Intent intent = new Intent(this, NewsVideoInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    /**
     * The presenter passes the video owner's user id as the second value; type 4 pages through
     * that user's videos.
     */
    @Override public void toVideoPlayActivity(int videoId, String coverUrl) {
        // The id goes as an int under "videoId", and the second argument is put under "param"
        // exactly as given, whatever it holds.
        Intent intent = new Intent(this, VideoInfoScrollActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("type", 4);
        intent.putExtra("param", coverUrl);
        startActivity(intent);
    }

    @Override public void toVideoPlayActivity(int videoId) {
        // Supplies the presenter's author id as the second value, so a caller holding only a video
        // id reaches the same screen with type 4 and this author's id.
        toVideoPlayActivity(videoId, mPresenter.getUid());
    }

    @Override public void toMyForumActivity() {
        // The author id comes from the presenter under the same "userId" key the forum page uses
        // when it opens this board screen.
        Intent intent = new Intent(this, MyForumActivity.class);
        intent.putExtra("userId", mPresenter.getUid());
        startActivity(intent);
    }
}
