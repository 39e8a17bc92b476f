/*
 * Runs the settings screen by handing its work to an injected presenter. The activity binds its
 * views and pads the toolbar below the status bar. The presenter then fills the version and cache
 * texts through getTvVersion and getTvCache. Taps on the password, mobile and about rows open
 * other screens, while taps on the cache and logout rows call the presenter's clear and logout.
 * The presenter talks back through the ISettingView methods, and toFragmentMe ends the screen.
 */
package com.zenmelia.zenmelia.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.about.AboutActivity;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.bind.MobileBind2Activity;
import com.zenmelia.zenmelia.activity.pwdchange.PasswordChangeActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.setting.DaggerSettingActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.setting.SettingPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.setting.ISettingView;
import com.zenmelia.zenmelia.presenter.presenter.setting.SettingActivityPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Settings: the account rows (change password, change the bound mobile), the cache size with its
 * clearing, the version, about, and logout. After logout the screen closes and the me tab shows the
 * visitor state again.
 */
public class SettingActivity extends BaseActivity implements ISettingView {

    /**
     * Filled by the component built in setupActivityComponent. It must be set before initUI runs,
     * because initUI calls it at once and a null here fails on that first call.
     */
    @Inject SettingActivityPresenter mPresenter;

    /**
     * All the fields below are set by ButterKnife.bind in initUI, so they stay null until then.
     */
    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_setting_pwd_btn) RelativeLayout mPwdBtn;
    @Bind(R.id.activity_setting_mobile_btn) RelativeLayout mMobileBtn;
    @Bind(R.id.activity_setting_cache_btn) RelativeLayout mCacheBtn;
    /**
     * The activity never writes this text itself; the presenter reaches it through getTvCache.
     */
    @Bind(R.id.activity_setting_cache_text) TextView mTvCache;
    @Bind(R.id.activity_setting_version_text) TextView mTvVersion;
    @Bind(R.id.activity_setting_about_btn) RelativeLayout mAboutBtn;
    @Bind(R.id.activity_setting_logout_btn) RelativeLayout mLogoutBtn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initUI, because ButterKnife looks the views up in
        // it.
        setContentView(R.layout.activity_user_setting);
        initUI();
    }

    @Override protected void initUI() {
        // Binding comes first because every following line touches a bound view.
        ButterKnife.bind(this);
        // Top padding equal to the status bar height moves the toolbar's content down so it does
        // not sit under the status bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("设置", mToolbar, mTitleTextView);
        // Called only after binding, so the presenter finds mTvVersion and mTvCache already set
        // when it asks for them.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        // The method reference is used as the click listener, so back is invoked with the tapped
        // view.
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst passes the first click and drops any further clicks for the next 500 ms.
        // For example, taps at 0, 200 and 600 ms start the screen twice, at 0 and at 600.
        RxView.clicks(mPwdBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(this, PasswordChangeActivity.class)));
        RxView.clicks(mMobileBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(this, MobileBind2Activity.class)));
        // The clearing work and the refresh of the cache text are left to the presenter.
        RxView.clicks(mCacheBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.clear());
        RxView.clicks(mAboutBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(this, AboutActivity.class)));
        RxView.clicks(mLogoutBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.logout());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's component from the app-wide one, with this activity as the module's
        // view; inject then sets mPresenter.
        DaggerSettingActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .settingPresenterModule(new SettingPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public TextView getTvVersion() {
        return mTvVersion;
    }

    @Override public TextView getTvCache() {
        return mTvCache;
    }

    /**
     * The me tab sits under this screen and reloads the user when it shows again.
     */
    @Override public void toFragmentMe() {
        finish();
    }

    /**
     * The three view callbacks below are left empty, so the presenter's calls to them change
     * nothing on this screen.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
