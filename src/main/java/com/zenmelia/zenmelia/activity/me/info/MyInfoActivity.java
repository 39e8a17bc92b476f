/*
 * Shows a user's profile screen with a header of counters and three content tabs: forum, news and
 * video. onCreate inflates the layout and calls initUI. initUI binds the views, reads the user id,
 * user type and origin from the Intent, and hands them to MyInfoPresenter. From then on the
 * presenter drives the screen through the IMyInfoView getters and the show/hide loading methods,
 * and calls back into the to* methods to open other screens. Clicks on tabs, the editor entry and
 * the follow control are throttled and forwarded to the presenter or to navigation.
 */
package com.zenmelia.zenmelia.activity.me.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.updateinfo.UpdateInfoActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.video.VideoInfoScrollActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.me.info.DaggerMyInfoPresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.info.MyInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.info.IMyInfoView;
import com.zenmelia.zenmelia.presenter.presenter.me.info.MyInfoPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as the view half of a presenter pair. It exposes raw widgets and navigation, while the
 * presenter holds the loading and tab logic.
 */
public class MyInfoActivity extends BaseActivity implements IMyInfoView {
    /**
     * Filled by setupActivityComponent through Dagger. It must be set before initUI runs, because
     * initUI calls mPresenter.initUI right away.
     */
    @Inject
    MyInfoPresenter mPresenter;
    @Bind(R.id.activity_main_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title)
    TextView mTitleTextView;
    @Bind(R.id.ll_tab_news_btn)
    LinearLayout mNewsBtn;
    @Bind(R.id.ll_tab_video_btn)
    LinearLayout mVideoBtn;
    @Bind(R.id.tv_news)
    TextView mTvNews;
    @Bind(R.id.tv_video)
    TextView mTvVideo;
    @Bind(R.id.line_video)
    View mVideoLine;
    @Bind(R.id.line_news)
    View mNewsLine;
    @Bind(R.id.cl_info)
    CoordinatorLayout mClInfo;
    @Bind(R.id.abl_info)
    AppBarLayout mAblInfo;
    @Bind(R.id.rv_video)
    XRecyclerView mRvVideo;
    @Bind(R.id.rv_news)
    XRecyclerView mRvNews;
    @Bind(R.id.loading_video)
    AVLoadingIndicatorView mLoadingVideo;
    @Bind(R.id.loading_news)
    AVLoadingIndicatorView mLoadingNews;
    @Bind(R.id.tv_video_empty)
    TextView mTvVideoEmpty;
    @Bind(R.id.tv_news_empty)
    TextView mTvNewsEmpty;
    @Bind(R.id.rl_video_list)
    RelativeLayout mRlVideo;
    @Bind(R.id.rl_news_list)
    RelativeLayout mRlNews;

    @Bind(R.id.img_user_icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.tv_desc)
    TextView mDesc;
    @Bind(R.id.ll_news_btn)
    LinearLayout mMediaBtn;
    @Bind(R.id.ll_like_btn)
    LinearLayout mLikeBtn;
    @Bind(R.id.ll_follow_btn)
    LinearLayout mFollowBtn;
    @Bind(R.id.ll_fans_btn)
    LinearLayout mFansBtn;
    @Bind(R.id.ll_friend_btn)
    LinearLayout mFriendBtn;
    @Bind(R.id.rl_editor_btn)
    RelativeLayout mEditorBtn;
    @Bind(R.id.tv_news_num)
    TextView mNewsNum;
    @Bind(R.id.tv_like_num)
    TextView mLikeNum;
    @Bind(R.id.tv_follow_num)
    TextView mFollowNum;
    @Bind(R.id.tv_fans_num)
    TextView mFansNum;
    @Bind(R.id.tv_friend_num)
    TextView mFriendNum;
    @Bind(R.id.ll_tab_forum_btn)
    LinearLayout mForumBtn;
    @Bind(R.id.tv_forum)
    TextView mTvForum;
    @Bind(R.id.line_forum)
    View mForumLine;
    @Bind(R.id.rl_forum_list)
    RelativeLayout mRlForum;
    @Bind(R.id.rv_forum)
    XRecyclerView mRvForum;
    @Bind(R.id.loading_forum)
    AVLoadingIndicatorView mLoadingForum;
    @Bind(R.id.tv_forum_empty)
    TextView mTvForumEmpty;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.img_follow)
    SimpleDraweeView mUserFollowBtn;


    /**
     * These three values come from the launching Intent. mUserId is also sent as the video list
     * parameter in the one-argument toVideoPlayActivity.
     */
    private int mFrom;
    private String mUserId;
    private int mUserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initUI, since ButterKnife.bind inside initUI looks the
        // views up in the layout set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        initUI();
    }

    @Override
    protected void initUI() {
        // Binding must come first, because every following line uses a bound view.
        ButterKnife.bind(this);
        // Adds top padding equal to the status bar height so the toolbar content sits below the
        // status bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(),0,0);
        setTitle("", mToolbar, mTitleTextView);
        initAppLayout(mAblInfo);
        // With extras present, missing keys fall back to from 1, userId "" and userType 1.
        Bundle bundle = getIntent().getExtras();
        // Without any extras the fields keep Java defaults instead: mFrom 0, mUserId null,
        // mUserType 0. Those are the values the presenter then receives.
        if (bundle != null) {
            mFrom = bundle.getInt("from", 1);
            mUserId = bundle.getString("userId", "");
            mUserType = bundle.getInt("userType",1);
        }
        // The presenter gets the user identity before any click handler exists, so a tap can't
        // reach it before initUI has run.
        mPresenter.initUI(mUserId,mUserType,mFrom);

        setOnClick();
    }

    @Override
    protected void setOnClick() {
        // The toolbar navigation icon delegates to back from BaseActivity.
        mToolbar.setNavigationOnClickListener((v) -> {
            back(v);
        });

        // throttleFirst passes the first click and drops further clicks within 500 ms. For
        // example, taps at 0, 200 and 600 ms deliver only the ones at 0 and 600. Tab indices sent
        // to the presenter are 0 for forum, 1 for news and 2 for video.
        RxView.clicks(mForumBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((aVoid -> mPresenter.tabSelected(0)));
        RxView.clicks(mNewsBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((aVoid -> mPresenter.tabSelected(1)));
        RxView.clicks(mVideoBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((aVoid -> mPresenter.tabSelected(2)));
        // Opens the editor screen directly without going through the presenter.
        RxView.clicks(mEditorBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((aVoid -> toUpdateInfoActivity()));
        RxView.clicks(mUserFollowBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((aVoid -> {
            // follow is sent to the presenter only when tokenVerify returns true; otherwise the
            // tap has no effect here.
            if(tokenVerify()){
                mPresenter.follow();
            }
        }));

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and a module holding this
        // activity as the view, then injects mPresenter.
        DaggerMyInfoPresenterComponent.builder()
                .appComponent(appComponent)
                .myInfoPresenterModule(new MyInfoPresenterModule(this))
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

    /**
     * Starts the info-editing screen with no extras.
     */
    private void toUpdateInfoActivity() {
        Intent intent = new Intent(this, UpdateInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * The getters from here down return the bound widgets, so the presenter can fill lists,
     * counters and tab styling itself. Each returns null if called before bind or after unbind.
     */
    @Override
    public LinearLayout getVideoBtn() {
        return mVideoBtn;
    }

    @Override
    public LinearLayout getNewsBtn() {
        return mNewsBtn;
    }

    @Override
    public TextView getTvVideo() {
        return mTvVideo;
    }

    @Override
    public TextView getTvNews() {
        return mTvNews;
    }

    @Override
    public View getVideoLine() {
        return mVideoLine;
    }

    @Override
    public View getNewsLine() {
        return mNewsLine;
    }

    @Override
    public CoordinatorLayout getClInfo() {
        return mClInfo;
    }

    @Override
    public XRecyclerView getRvVideo() {
        return mRvVideo;
    }

    @Override
    public XRecyclerView getRvNews() {
        return mRvNews;
    }

    @Override
    public TextView getTvVideoEmpty() {
        return mTvVideoEmpty;
    }

    @Override
    public TextView getTvNewsEmpty() {
        return mTvNewsEmpty;
    }

    @Override
    public RelativeLayout getRlVideo() {
        return mRlVideo;
    }

    @Override
    public RelativeLayout getRlNews() {
        return mRlNews;
    }

    @Override
    public SimpleDraweeView getIcon() {
        return mIcon;
    }

    @Override
    public TextView getDesc() {
        return mDesc;
    }

    @Override
    public LinearLayout getMediaBtn() {
        return mMediaBtn;
    }

    @Override
    public LinearLayout getLikeBtn() {
        return mLikeBtn;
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
    public LinearLayout getFriendBtn() {
        return mFriendBtn;
    }

    @Override
    public RelativeLayout getEditorBtn() {
        return mEditorBtn;
    }

    @Override
    public TextView getNewsNum() {
        return mNewsNum;
    }

    @Override
    public TextView getLikeNum() {
        return mLikeNum;
    }

    @Override
    public TextView getFollowNum() {
        return mFollowNum;
    }

    @Override
    public TextView getFansNum() {
        return mFansNum;
    }

    @Override
    public TextView getFriendNum() {
        return mFriendNum;
    }

    @Override
    public TextView getToolsTitle() {
        return mTitleTextView;
    }

    @Override
    public LinearLayout getForumBtn() {
        return mForumBtn;
    }

    @Override
    public TextView getTvForum() {
        return mTvForum;
    }

    @Override
    public View getForumLine() {
        return mForumLine;
    }

    @Override
    public XRecyclerView getRvForum() {
        return mRvForum;
    }

    @Override
    public AVLoadingIndicatorView getLoadingForum() {
        return mLoadingForum;
    }

    @Override
    public TextView getName() {
        return mName;
    }

    @Override
    public TextView getTvForumEmpty() {
        return mTvForumEmpty;
    }

    @Override
    public RelativeLayout getRlForum() {
        return mRlForum;
    }

    @Override
    public SimpleDraweeView getUserFollowBtn() {
        return mUserFollowBtn;
    }

    /**
     * Each tab has its own indicator. The presenter shows and hides them per tab through these
     * methods.
     */
    @Override
    public void showVideoLoading() {
        mLoadingVideo.show();
    }

    @Override
    public void hideVideoLoading() {
        mLoadingVideo.hide();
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
    public void showForumLoading() {
        mLoadingForum.show();
    }

    @Override
    public void hideForumLoading() {
        mLoadingForum.hide();
    }

    @Override
    public void toPersonalActivity(String userId,int type) {
        // A user of type 2 opens another copy of this same screen, with userType forced to 1. No
        // "from" extra is passed, so the new screen reads the default 1.
        if(type == 2){
            Intent intent = new Intent(this, MyInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userType", 1);
            startActivity(intent);
        }else {
            // Any other type, including an unexpected value, opens PersonalMediaActivity with just
            // the user id.
            Intent intent = new Intent(this, PersonalMediaActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    @Override
    public void toBlockActivity(String forumId) {
        // The target screen reads the id under the key "fid", while toForumInfoActivity below uses
        // "forumId". The key must match what each receiving screen expects.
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

    @Override
    public void toNewsVideoInfoActivity(int newsId) {
        // News items are passed by int id under "newsId". Video-style news and plain news differ
        // only in the target screen.
        Intent intent = new Intent(this, NewsVideoInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    @Override
    public void toNewsInfoActivity(int newsId) {
        Intent intent = new Intent(this, NewsInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    @Override
    public void toVideoPlayActivity(int id) {
        Intent intent1 = new Intent(this, VideoInfoScrollActivity.class);
        intent1.putExtra("videoId", id);
        // type 4 together with the "param" extra tells VideoInfoScrollActivity which list to
        // scroll through. This overload uses the user id of the profile being shown.
        intent1.putExtra("type", 4);
        intent1.putExtra("param", mUserId);
        startActivity(intent1);
    }

    @Override
    public void toVideoPlayActivity(int id, String uid) {
        // Same as above, but takes the user id from the caller instead of mUserId.
        Intent intent1 = new Intent(this, VideoInfoScrollActivity.class);
        intent1.putExtra("videoId", id);
        intent1.putExtra("type", 4);
        intent1.putExtra("param", uid);
        startActivity(intent1);
    }
}
