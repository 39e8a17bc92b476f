/*
 * Screen where the presenter fills two lists and reports the pick back through
 * toRichEditorActivity. onCreate sets the layout, binds the views and starts the presenter, which
 * reads the lists through the getters and toggles the loading indicator. A pick starts the editor
 * and closes this screen. setupActivityComponent has to have injected mPresenter before initUI
 * runs.
 */
package com.zenmelia.zenmelia.activity.news;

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
import com.zenmelia.zenmelia.activity.richeditor.RichEditorActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.widget.expandablelistview.MyExpandableListView;
import com.zenmelia.zenmelia.pcomponent.news.DaggerNewsClassifyPresenterComponent;
import com.zenmelia.zenmelia.pmodule.news.NewsClassifyPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.news.INewsClassifyView;
import com.zenmelia.zenmelia.presenter.presenter.news.NewsClassifyPresenter;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

/**
 * Chooses the class of a new article: the class groups on the left, their classes on the right. A
 * class opens the rich editor for an article in it.
 */
public class NewsClassifyActivity extends BaseActivity implements INewsClassifyView {

    /**
     * Holds a presenter built around this activity as its view.
     */
    @Inject NewsClassifyPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_forum_all_titles) ListView mClassifyTitles;
    @Bind(R.id.activity_forum_all_content) MyExpandableListView mClassifyContent;
    @Bind(R.id.activity_forum_all_loading) AVLoadingIndicatorView mLoading;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_classify);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Moves the toolbar content below the status bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("选择分类", mToolbar, mTitleTextView);
        // Called after binding, so the presenter's getter calls see bound lists.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // The module takes this activity as the INewsClassifyView that the presenter talks to.
        DaggerNewsClassifyPresenterComponent.builder()
                .appComponent(appComponent)
                .newsClassifyPresenterModule(new NewsClassifyPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public MyExpandableListView getClassifyContent() {
        return mClassifyContent;
    }

    @Override public ListView getClassifyTitles() {
        return mClassifyTitles;
    }

    /**
     * The presenter passes the class id first and its name second. From 2 makes the editor post
     * an article rather than a forum thread.
     */
    @Override public void toRichEditorActivity(String blockId, String forumId) {
        Intent intent = new Intent(this, RichEditorActivity.class);
        // The two strings go out under the keys id and name in the order they arrive, so a caller
        // that swaps the arguments swaps the extras too.
        intent.putExtra("id", blockId);
        intent.putExtra("name", forumId);
        intent.putExtra("from", 2);
        startActivity(intent);
        // Finishing right after starting the editor means back from the editor skips this screen.
        finish();
    }

    @Override public void showLoading() {
        // show and hide act on the bound indicator, so they need initUI to have run first.
        mLoading.show();
    }

    @Override public void hideLoading() {
        mLoading.hide();
    }

    @Override public void showFailedError() {

    }
}
