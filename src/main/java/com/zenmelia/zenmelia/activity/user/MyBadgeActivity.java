/*
 * Badge screen. It reads a user id from the launching intent, binds a web view and passes the id
 * to the injected presenter, which fills the web view through getWebView. The presenter is started
 * in initUI, and the web view is destroyed in onDestroy before the base teardown.
 */
package com.zenmelia.zenmelia.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.user.DaggerMyBadgePresenterComponent;
import com.zenmelia.zenmelia.pmodule.user.MyBadgePresenterModule;
import com.zenmelia.zenmelia.presenter.iview.user.IMyBadgeView;
import com.zenmelia.zenmelia.presenter.presenter.user.MyBadgePresenter;

import javax.inject.Inject;

/**
 * A user's badges (extra "userId"). The server sends them as an HTML page, which the presenter
 * shows in the web view.
 */
public class MyBadgeActivity extends BaseActivity implements IMyBadgeView {

    @Inject MyBadgePresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_my_badge_web) WebView mWebView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_badge);
        initUI();
    }

    @Override public void initUI() {
        // Binding must come before the padding and title calls below and before the presenter asks
        // for the web view.
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("我的徽章", mToolbar, mTitleTextView);
        // getStringExtra returns null when the extra is absent, so a launch without userId hands
        // null to the presenter.
        mPresenter.initUI(getIntent().getStringExtra("userId"));
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
    }

    /**
     * The module receives this activity as the presenter's view, and inject sets mPresenter before
     * initUI uses it.
     */
    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMyBadgePresenterComponent.builder()
                .appComponent(appComponent)
                .myBadgePresenterModule(new MyBadgePresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public WebView getWebView() {
        return mWebView;
    }

    @Override protected void onDestroy() {
        // WebView.destroy frees the view's internal resources, and the view must not be used after
        // this call.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
