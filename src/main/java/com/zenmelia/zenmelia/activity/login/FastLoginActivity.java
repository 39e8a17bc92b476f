/*
 * Runs the SMS-code login screen. After injection, initUI binds the views, pads and titles the
 * toolbar, lets the presenter set up its view state, then wires the clicks. Send, submit and
 * WeChat taps go straight to the presenter. The presenter reads the mobile and code fields and the
 * button views through the getters and answers by calling one of the three navigation methods.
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
import com.zenmelia.zenmelia.pcomponent.login.DaggerFastLoginPresenterComponent;
import com.zenmelia.zenmelia.pmodule.login.FastLoginPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.login.IFastLoginView;
import com.zenmelia.zenmelia.presenter.presenter.login.FastLoginPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Login with the mobile number and an SMS code. An unknown number leads, after the presenter's
 * dialog, to the new-user screen with that number.
 */
public class FastLoginActivity extends BaseActivity implements IFastLoginView {

    /**
     * Injected through setupActivityComponent with this activity as the presenter's view; it must
     * be set before initUI runs.
     */
    @Inject FastLoginPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_code_mobile_edit) EditText mMobileEdit;
    @Bind(R.id.activity_code_send) RelativeLayout mSend;
    @Bind(R.id.activity_code_send_text) TextView mSendTv;
    @Bind(R.id.activity_code_code_edit) EditText mCodeEdit;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmit;
    @Bind(R.id.activity_code_submit_text) TextView mTvSubmitBtnText;
    @Bind(R.id.activity_login_wechat) TextView mWechatBtn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        // Called after setContentView so that ButterKnife.bind inside it finds the layout's views.
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("验证码登录", mToolbar, mTitleTextView);
        // The presenter's initUI runs after binding and titling, so every getter it calls already
        // returns a bound view.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst passes the first click and drops the rest for 500 ms. Taps at 0, 200 and
        // 600 ms send two code requests, at 0 and 600.
        RxView.clicks(mSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.sendCode());
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.login());
        RxView.clicks(mWechatBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.wechatLogin());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFastLoginPresenterComponent.builder()
                .appComponent(appComponent)
                .fastLoginPresenterModule(new FastLoginPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * The new-user screen in its register mode (from 2) fills in the number typed here.
     */
    @Override public void toNewUserInfoActivity() {
        Intent intent = new Intent(this, NewUserInfoActivity.class);
        intent.putExtra("from", 2);
        // Trimmed, so a number typed with surrounding spaces arrives without them. This activity
        // is not finished, so Back from the new-user screen returns here.
        intent.putExtra("mobile", mMobileEdit.getText().toString().trim());
        startActivity(intent);
    }

    @Override public void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops the login screen from the back stack once the presenter sends the user
        // on to the main screen.
        finish();
    }

    @Override public void toWechatLoginBindActivity() {
        Intent intent = new Intent(this, NewUserInfoActivity.class);
        // Mode 1 with no mobile extra, so getMobile on the new-user screen returns null in this
        // case.
        intent.putExtra("from", 1);
        startActivity(intent);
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
