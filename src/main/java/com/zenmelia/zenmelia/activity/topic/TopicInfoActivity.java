/*
 * Shows one topic's page. The activity binds the toolbar, list, loading indicator and empty text,
 * and inflates a separate header layout whose views it keeps. It then hands the topic id to the
 * presenter, which fills the header and the list through the getters. The presenter calls back
 * into the to...Activity methods to open another topic, a news item, a video news item or a user
 * profile, and it drives the loading indicator through showLoading and hideLoading.
 */
package com.zenmelia.zenmelia.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.pcomponent.topic.DaggerTopicInfoPresenterComponent;
import com.zenmelia.zenmelia.pmodule.topic.TopicInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.topic.ITopicInfoView;
import com.zenmelia.zenmelia.presenter.presenter.topic.TopicInfoPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

/**
 * One topic (extra "topicId"): a header with its cover, name, news count and description and a row
 * of other topics, then the topic's news list.
 */
public class TopicInfoActivity extends BaseActivity implements ITopicInfoView {

    /**
     * Set by the component in setupActivityComponent. It is used in initUI, so it must be injected
     * before that runs.
     */
    @Inject TopicInfoPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_topic_info_list) XRecyclerView mRecyclerView;
    @Bind(R.id.activity_topic_info_loading) AVLoadingIndicatorView mLoading;
    @Bind(R.id.text_empty) TextView mEmpty;

    /**
     * The header is a layout of its own that the presenter adds to the list; its views are looked
     * up in it once.
     */
    private View mTopicHeader;
    /**
     * The header views are set once in initUI and stay null until then, so a getter called earlier
     * returns null.
     */
    private RecyclerView mTopicHeaderListView;
    private TextView mName;
    private SimpleDraweeView mCover;
    private TextView mNewsNum;
    private MTextView mDesc;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_info);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("专题", mToolbar, mTitleTextView);

        // Inflated without a parent, so the header's root layout_ attributes are not applied; the
        // view only joins the list when the presenter adds it.
        mTopicHeader = LayoutInflater.from(this).inflate(R.layout.layout_topic_info_header, null);
        mCover = (SimpleDraweeView) mTopicHeader.findViewById(R.id.activity_topic_info_cover);
        mName = (TextView) mTopicHeader.findViewById(R.id.activity_topic_info_name);
        mNewsNum = (TextView) mTopicHeader.findViewById(R.id.activity_topic_info_news_num);
        mDesc = (MTextView) mTopicHeader.findViewById(R.id.activity_topic_info_desc);
        // The header's own list of other topics, separate from mRecyclerView, which holds the
        // news.
        mTopicHeaderListView = (RecyclerView) mTopicHeader.findViewById(R.id.fragment_home_header_topic_list);

        // The views and header are ready before this call. A missing "topicId" extra gives 0,
        // which the presenter receives unchanged.
        mPresenter.initUI(getIntent().getIntExtra("topicId", 0));
        setOnClick();
    }

    @Override protected void setOnClick() {
        // Toolbar navigation is the only click wired here; all list taps come back through the
        // presenter's callbacks.
        mToolbar.setNavigationOnClickListener(this::back);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerTopicInfoPresenterComponent.builder()
                .appComponent(appComponent)
                .topicInfoPresenterModule(new TopicInfoPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public View getTopicHeader() {
        return mTopicHeader;
    }

    @Override public RecyclerView getTopicHeaderListView() {
        return mTopicHeaderListView;
    }

    @Override public TextView getName() {
        return mName;
    }

    @Override public SimpleDraweeView getCover() {
        return mCover;
    }

    @Override public TextView getNewsNum() {
        return mNewsNum;
    }

    @Override public MTextView getDesc() {
        return mDesc;
    }

    @Override public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public AVLoadingIndicatorView getLoading() {
        return mLoading;
    }

    @Override public TextView getEmpty() {
        return mEmpty;
    }

    @Override public void toTopicInfoActivity(int topicId) {
        // Opens this same activity with the other topic's id under the same "topicId" key that
        // initUI reads.
        Intent intent = new Intent(this, TopicInfoActivity.class);
        intent.putExtra("topicId", topicId);
        startActivity(intent);
    }

    @Override public void toNewsInfoActivity(int newsId) {
        // Both news methods put the id under "newsId"; only the target class differs.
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
     * Type 2 opens MyInfoActivity with userType 1; any other type opens the media profile.
     */
    @Override public void toPersonalActivity(String uid, int type) {
        // For example, type 2 with uid "u1" opens MyInfoActivity with userId "u1" and userType 1.
        // Type 0 or 1 opens PersonalMediaActivity with only userId "u1".
        if (type == 2) {
            Intent intent = new Intent(this, MyInfoActivity.class);
            intent.putExtra("userId", uid);
            intent.putExtra("userType", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PersonalMediaActivity.class);
            intent.putExtra("userId", uid);
            startActivity(intent);
        }
    }

    @Override public void showLoading() {
        // mLoading is bound in initUI, so a call before that would dereference null.
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    /**
     * Left empty, so a failure reported by the presenter changes nothing on this screen.
     */
    @Override public void showFailedError() {

    }
}
