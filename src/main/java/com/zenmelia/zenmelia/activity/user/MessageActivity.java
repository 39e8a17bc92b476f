/*
 * Message screen. It binds the toolbar, a pull-to-refresh layout and a recycler view, then gives
 * them to the injected presenter through getters. The presenter fills the list, and the activity
 * only sets the title and back navigation.
 */
package com.zenmelia.zenmelia.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.user.DaggerMessagePresenterComponent;
import com.zenmelia.zenmelia.pmodule.user.MessagePresenterModule;
import com.zenmelia.zenmelia.presenter.iview.user.IMessageView;
import com.zenmelia.zenmelia.presenter.presenter.user.MessagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

/**
 * The user's messages: likes, follows, comments and system notices, one row type each.
 */
public class MessageActivity extends BaseActivity implements IMessageView {

    @Inject MessagePresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.refresh_layout) SmartRefreshLayout mSl;
    @Bind(R.id.activity_message_list) RecyclerView mRecyclerView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initUI();
    }

    @Override protected void initUI() {
        // Binding first ensures getRecyclerView and getSl return views, not null, when the
        // presenter calls them during initUI.
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("消息", mToolbar, mTitleTextView);
        // No observer is started here, unlike the all-authors screen, so onDestroy has nothing to
        // stop.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        // The navigation icon runs the base activity's back handler.
        mToolbar.setNavigationOnClickListener(this::back);
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // This activity is passed in as the presenter's view and mPresenter is injected. That must
        // be done before initUI calls the presenter.
        DaggerMessagePresenterComponent.builder()
                .appComponent(appComponent)
                .messagePresenterModule(new MessagePresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public SmartRefreshLayout getSl() {
        return mSl;
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
