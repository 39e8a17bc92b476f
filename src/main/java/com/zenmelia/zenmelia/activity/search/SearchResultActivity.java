/*
 * Reads the keyword and the starting tab from the intent, saves the keyword to history and asks
 * the presenter to load that tab. From then on the presenter drives the tabs and the list through
 * the getters this class exposes. Tab clicks and the search field both call back into the
 * presenter, and mIndex remembers the current tab so a new keyword reloads the tab in view.
 * observerCreate in initUI is paired with observerDestroy in onDestroy.
 */
package com.zenmelia.zenmelia.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.pcomponent.search.DaggerSearchResultPresenterComponent;
import com.zenmelia.zenmelia.pmodule.search.SearchResultPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;
import com.zenmelia.zenmelia.presenter.presenter.search.SearchResultPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Search results for a word (extra "keyword"), by kind in four tabs: 0 news, 1 forum threads,
 * 2 videos, 3 authors (extra "index" picks the first). A new word can be searched from the field
 * on top; each word searched is kept for the search page.
 */
public class SearchResultActivity extends BaseActivity implements ISearchResultView {

    /**
     * Must be injected before initUI, which calls it straight away.
     */
    @Inject SearchResultPresenter mPresenter;

    @Bind(R.id.rl_search) View mSearchBar;
    @Bind(R.id.et_found_search) EditText mContentEdit;
    @Bind(R.id.tv_search_cancel) TextView mTvCancel;
    @Bind(R.id.ll_tab_news_btn) LinearLayout mLlNews;
    @Bind(R.id.tv_news) TextView mTvNews;
    @Bind(R.id.ll_tab_forum_btn) LinearLayout mLlForum;
    @Bind(R.id.tv_forum) TextView mTvForum;
    @Bind(R.id.ll_tab_video_btn) LinearLayout mLlVideo;
    @Bind(R.id.tv_video) TextView mTvVideo;
    @Bind(R.id.activity_search_result_media_btn) LinearLayout mLlMedia;
    @Bind(R.id.activity_search_result_media) TextView mTvMedia;
    @Bind(R.id.rv_news) XRecyclerView mRvData;
    @Bind(R.id.text_empty) TextView mDataEmpty;
    @Bind(R.id.loading_news) AVLoadingIndicatorView mLoading;

    /**
     * Holds the "index" extra until a tab is clicked. After that it holds the clicked tab, 0 to 3.
     */
    private int mIndex;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mSearchBar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        String keyword = getIntent().getStringExtra("keyword");
        // A missing "index" extra starts on tab 0, the news tab.
        mIndex = getIntent().getIntExtra("index", 0);
        // Puts the word in the field so it can be edited and searched again.
        mContentEdit.setText(keyword);
        // A null or empty keyword is not added to history, but the presenter still receives it in
        // initUI.
        if (!StringUtil.isNullString(keyword)) {
            mPresenter.historyAdd(keyword);
        }
        mPresenter.initUI(keyword, mIndex);
        // Likes and follows changed on the screens opened from here update the results.
        mPresenter.observerCreate();
        setOnClick();
    }

    @Override protected void setOnClick() {
        RxView.clicks(mTvCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> finish());
        // Each tab goes through tabSelected, so mIndex stays in step with the presenter's tab.
        RxView.clicks(mLlNews).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> tabSelected(0));
        RxView.clicks(mLlForum).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> tabSelected(1));
        RxView.clicks(mLlVideo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> tabSelected(2));
        RxView.clicks(mLlMedia).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> tabSelected(3));
        mContentEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                String keyword = mContentEdit.getText().toString().trim();
                if (StringUtil.isNullString(keyword)) {
                    ToastUtil.showToast("请输入搜索内容");
                } else {
                    // The presenter gets the new keyword before tabSelected reloads, so the
                    // current tab is searched with it and the tab itself does not change.
                    mPresenter.setKeyword(keyword);
                    mPresenter.historyAdd(keyword);
                    mPresenter.tabSelected(mIndex);
                }
                // Consumed even when the keyword is empty, so the keyboard action does nothing
                // further.
                return true;
            }
            return false;
        });
    }

    private void tabSelected(int index) {
        mIndex = index;
        mPresenter.tabSelected(index);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerSearchResultPresenterComponent.builder()
                .appComponent(appComponent)
                .searchResultPresenterModule(new SearchResultPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * Observers are removed before the superclass tears down, matching observerCreate in initUI.
     */
    @Override protected void onDestroy() {
        mPresenter.observerDestroy();
        super.onDestroy();
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * These getters let the presenter update the views itself.
     */
    @Override public EditText getContentEdit() {
        return mContentEdit;
    }

    @Override public TextView getTvCancel() {
        return mTvCancel;
    }

    @Override public LinearLayout getLlNews() {
        return mLlNews;
    }

    @Override public TextView getTvNews() {
        return mTvNews;
    }

    @Override public LinearLayout getLlVideo() {
        return mLlVideo;
    }

    @Override public TextView getTvVideo() {
        return mTvVideo;
    }

    @Override public LinearLayout getLlForum() {
        return mLlForum;
    }

    @Override public TextView getTvForum() {
        return mTvForum;
    }

    @Override public LinearLayout getLlMedia() {
        return mLlMedia;
    }

    @Override public TextView getTvMedia() {
        return mTvMedia;
    }

    @Override public XRecyclerView getRvData() {
        return mRvData;
    }

    @Override public TextView getDataEmpty() {
        return mDataEmpty;
    }

    /**
     * The author rows pass the user's type: 2, a self-media author, opens the author's page; any
     * other type opens MyInfoActivity with userType 1.
     */
    @Override public void toPersonalActivity(String userId, int type) {
        if (type == 2) {
            Intent intent = new Intent(this, PersonalMediaActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userType", 1);
            startActivity(intent);
        }
    }

    @Override public void toForumInfoActivity(String forumId) {
        Intent intent = new Intent(this, ForumInfoOVActivity.class);
        intent.putExtra("forumId", forumId);
        startActivity(intent);
    }

    /**
     * BlockInfoActivity reads the board id under the key "fid".
     */
    @Override public void toBlockActivity(String blockId) {
        Intent intent = new Intent(this, BlockInfoActivity.class);
        intent.putExtra("fid", blockId);
        startActivity(intent);
    }

    /**
     * Video and news ids are ints, while the forum, board and user ids above are strings.
     */
    @Override public void toVideoInfoActivity(int videoId) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("videoId", videoId);
        startActivity(intent);
    }

    /**
     * Video news and plain news open different screens, both keyed by "newsId".
     */
    @Override public void toNewsVideoInfoActivity(int newsId) {
        Intent intent = new Intent(this, NewsVideoInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    @Override public void toNewsInfoActivity(int newsId) {
        Intent intent = new Intent(this, NewsInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    @Override public void showLoading() {
        // Uses the indicator bound from loading_news; hideLoading hides the same view.
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    @Override public void showFailedError() {

    }
}
