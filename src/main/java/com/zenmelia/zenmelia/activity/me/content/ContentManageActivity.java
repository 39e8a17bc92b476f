/*
 * Hosts a three-tab screen (forum, news, video) in which a Dagger-injected presenter does the
 * loading and tab switching while this activity supplies its views and starts the detail screens.
 * onCreate sets the layout and calls initUI, which binds views, reads the starting tab from the
 * launching intent and hands it to the presenter before wiring click handlers. The presenter
 * reaches the widgets through the getter methods and turns each tab's loading indicator on and off
 * through the show/hide methods. When an item is picked, the presenter calls one of the
 * to...Activity methods, each of which builds an Intent with its own extra keys.
 */
package com.zenmelia.zenmelia.activity.me.content;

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

import com.bigkoo.convenientbanner.ConvenientBanner;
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
import com.zenmelia.zenmelia.pcomponent.me.content.DaggerContentManagePresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.content.ContentManagePresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.content.IContentManageView;
import com.zenmelia.zenmelia.presenter.presenter.me.content.ContentManagePresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ContentManageActivity extends BaseActivity implements IContentManageView {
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
    @Bind(R.id.cb_forum)
    ConvenientBanner mCbForum;
    @Bind(R.id.cb_news)
    ConvenientBanner mCbNews;
    @Bind(R.id.cb_video)
    ConvenientBanner mCbVideo;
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
    @Bind(R.id.rl_cb_news)
    RelativeLayout mRlCbNews;
    @Bind(R.id.rl_cb_forum)
    RelativeLayout mRlCbForum;
    @Bind(R.id.rl_cb_video)
    RelativeLayout mRlCbVideo;
    /**
     * Filled by the Dagger component in setupActivityComponent. initUI dereferences it, so that
     * injection has to have run before onCreate reaches initUI.
     */
    @Inject
    ContentManagePresenter mPresenter;

    /**
     * Tab to open first: 0 forum, 1 news, 2 video, matching the indexes used in setOnClick. It
     * keeps its default 0 when the intent carries no extras.
     */
    private int mIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_manage);
        initUI();
    }

    @Override
    protected void initUI() {
        // Binding has to come first because every later line in this method touches a bound view.
        ButterKnife.bind(this);
        // Pushes toolbar content below the status bar by the height SystemUtil reports. For
        // example, a height of 72 pixels gives a top padding of 72 while left, right and bottom
        // stay 0.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        // The title shows the user name stored in preferences, read through the application
        // context.
        String myName = PreferenceUtils.getInstance(BaseApplication.getContext())
                .getSettingUserName();
        setTitle(myName, mToolbar, mTitleTextView);
        // Applies initAppLayout to the forum and news app bars.
        initAppLayout(mAblForum);
        initAppLayout(mAblNews);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A launch with index 2 opens on the video tab. With extras present but no index key,
            // getInt returns 0 and the forum tab is shown.
            mIndex = bundle.getInt("index", 0);
        }
        // The starting tab is handed over before the click listeners exist, so no tap can reach
        // tabSelected until the presenter has set up that first tab.
        mPresenter.initUI(mIndex);
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this :: back);
        // throttleFirst passes the first click and drops any others in the next 500 ms. Tapping
        // the forum tab at 0 ms and 300 ms therefore calls tabSelected(0) once, while a further
        // tap at 600 ms calls it again.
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's component from the app-wide one and a module given this activity as
        // its view, then injects mPresenter.
        DaggerContentManagePresenterComponent.builder()
                .appComponent(appComponent)
                .contentManagePresenterModule(new ContentManagePresenterModule(this))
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
     * These getters let the presenter reach the bound views through the view interface instead of
     * holding its own references. Each returns null after unbind.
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
    public ConvenientBanner getCbForum() {
        return mCbForum;
    }

    @Override
    public ConvenientBanner getCbNews() {
        return mCbNews;
    }

    @Override
    public ConvenientBanner getCbVideo() {
        return mCbVideo;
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
     * Per-tab loading indicators are shown and hidden on the presenter's request, so each tab's
     * loading state is independent of the others.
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

    @Override
    public void toPersonalActivity(String userId, int type) {
        // type 2 opens MyInfoActivity with userType fixed at 1. Every other type, including
        // unknown ones, goes to PersonalMediaActivity with only the userId.
        if(type == 2){
            Intent intent = new Intent(this, MyInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userType", 1);
            startActivity(intent);
        } else{
            Intent intent = new Intent(this, PersonalMediaActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    @Override
    public void toBlockActivity(String forumId) {
        // The block screen gets the id under key fid, while ForumInfoOVActivity below gets it
        // under forumId. The key names differ per target, so a caller switching screens has to
        // switch keys too.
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
        // The same integer newsId goes under the same key to both the video news screen and the
        // text news screen below; the presenter chooses which one to call.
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
        // The logged-in user's stored id is sent as a String extra named param, together with type
        // 9 and the video id. With a stored id of 15 and video 8, the extras are videoId 8, type 9
        // and param "15".
        int userId = PreferenceUtils.getInstance(BaseApplication.getContext())
                .getSettingId();
        Intent intent = new Intent(this, VideoInfoScrollActivity.class);
        intent.putExtra("videoId", id);
        intent.putExtra("type", 9);
        intent.putExtra("param", String.valueOf(userId));
        startActivity(intent);
    }

    /**
     * Return the layouts that wrap each tab's banner, which the presenter reaches alongside the
     * banners themselves.
     */
    @Override
    public RelativeLayout getRlCbNews() {
        return mRlCbNews;
    }

    @Override
    public RelativeLayout getRlCbForum() {
        return mRlCbForum;
    }

    @Override
    public RelativeLayout getRlCbVideo() {
        return mRlCbVideo;
    }
}
