/*
 * Shows the first password-reset screen and leaves its logic to ForgetPresenter, which reaches the
 * views through the IForgetView getters. onCreate inflates the layout and calls initUI, which
 * binds views, sets the title, lets the presenter initialise and then wires the clicks. The send
 * and submit taps go to the presenter, and toForget2Activity is the way on to the next step.
 */
package com.zenmelia.zenmelia.activity.forget;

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
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.forget.DaggerForgetPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forget.ForgetPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forget.IForgetView;
import com.zenmelia.zenmelia.presenter.presenter.forget.ForgetPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * First step of resetting a forgotten password: the mobile number and its SMS code. Once the code
 * is verified, the second step takes the new password.
 */
public class ForgetActivity extends BaseActivity implements IForgetView {

    /**
     * Set by inject(this) in setupActivityComponent; initUI calls into it, so injection must have
     * run first.
     */
    @Inject ForgetPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_code_mobile_edit) EditText mMobileEdit;
    @Bind(R.id.activity_code_send) RelativeLayout mSend;
    @Bind(R.id.activity_code_send_text) TextView mSendTv;
    @Bind(R.id.activity_code_code_edit) EditText mCodeEdit;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmit;
    @Bind(R.id.activity_code_submit_text) TextView mTvSubmitBtnText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initUI();
    }

    @Override protected void initUI() {
        // Binding comes first: the toolbar calls below and every getter read these fields, which
        // stay null until bind.
        ButterKnife.bind(this);
        // Pads the toolbar top by the status bar height so its content sits below the status bar.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("忘记密码", mToolbar, mTitleTextView);
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst drops taps within 500 ms of the last accepted one: taps at 0, 300 and 600
        // ms give two sendCode calls.
        RxView.clicks(mSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.sendCode());
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.next());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerForgetPresenterComponent.builder()
                .appComponent(appComponent)
                .forgetPresenterModule(new ForgetPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * The phone goes under "mobile" and the code under "code". This activity is not finished, so
     * back from the next step returns here.
     */
    @Override public void toForget2Activity(String userPhone, String mCode) {
        Intent intent = new Intent(this, Forget2Activity.class);
        intent.putExtra("mobile", userPhone);
        intent.putExtra("code", mCode);
        startActivity(intent);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public RelativeLayout getSubmit() {
        return mSubmit;
    }

    @Override public EditText getMobileEdit() {
        return mMobileEdit;
    }

    @Override public EditText getCodeEdit() {
        return mCodeEdit;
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

    /**
     * Loading and error callbacks do nothing on this screen.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
