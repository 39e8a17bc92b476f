/*
 * Screen that collects user name, password, mobile and SMS code, while the presenter reads them
 * through the IOldUserInfoView getters and does the sending and login work. onCreate inflates the
 * layout before initUI runs. initUI binds the views, sets up the toolbar, lets the presenter
 * initialise and then wires the clicks, in that order, because each step uses bound views. When
 * the presenter calls toMainActivity, the main screen opens and this one closes.
 */
package com.zenmelia.zenmelia.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.login.DaggerOldUserInfoPresenterComponent;
import com.zenmelia.zenmelia.pmodule.login.OldUserInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.login.IOldUserInfoView;
import com.zenmelia.zenmelia.presenter.presenter.login.OldUserInfoPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Binds the WeChat account that was just authorised to an existing account: user name, password,
 * mobile and SMS code.
 */
public class OldUserInfoActivity extends BaseActivity implements IOldUserInfoView {

    /**
     * Set by the Dagger injector built in setupActivityComponent; initUI and both click handlers
     * dereference it, so injection has to happen before onCreate reaches initUI.
     */
    @Inject OldUserInfoPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_user_info_username_edit) EditText mUsernameEdit;
    @Bind(R.id.activity_user_info_pwd_edit) EditText mPwdEdit;
    @Bind(R.id.activity_code_mobile_edit) EditText mMobileEdit;
    @Bind(R.id.activity_code_send) RelativeLayout mSend;
    @Bind(R.id.activity_code_send_text) TextView mSendTv;
    @Bind(R.id.activity_code_code_edit) EditText mCodeEdit;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmit;
    @Bind(R.id.activity_code_submit_text) TextView mTvSubmitBtnText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_user_info);
        initUI();
    }

    @Override protected void initUI() {
        // Must come first, because every later line in this method and in setOnClick uses a bound
        // view.
        ButterKnife.bind(this);
        // A top padding equal to the status bar height pushes the toolbar content below the status
        // bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("关联已有账号", mToolbar, mTitleTextView);
        // Runs after binding, so getter calls from the presenter return views rather than null.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst lets through the first click in each 500 ms window and drops the rest; for
        // example, taps at 0, 200 and 600 ms send codes at 0 and 600 only.
        RxView.clicks(mSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.sendCode());
        // The same throttle keeps a double tap from starting two logins.
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.login());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a component from the app-wide component and a module holding this view, then
        // injects mPresenter into this activity.
        DaggerOldUserInfoPresenterComponent.builder()
                .appComponent(appComponent)
                .oldUserInfoPresenterModule(new OldUserInfoPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public EditText getUsernameEdit() {
        return mUsernameEdit;
    }

    @Override public EditText getPwdEdit() {
        return mPwdEdit;
    }

    @Override public void toMainActivity() {
        // finish after starting the main screen, so pressing back there does not return to this
        // form.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * This screen is itself a WeChat bind screen.
     */
    @Override public void toWechatLoginBindActivity() {

    }

    @Override public EditText getMobileEdit() {
        return mMobileEdit;
    }

    @Override public RelativeLayout getSubmit() {
        return mSubmit;
    }

    @Override public TextView getTvSubmitBtnText() {
        return mTvSubmitBtnText;
    }

    @Override public RelativeLayout getSend() {
        return mSend;
    }

    @Override public TextView getSendTv() {
        return mSendTv;
    }

    @Override public EditText getCodeEdit() {
        return mCodeEdit;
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
