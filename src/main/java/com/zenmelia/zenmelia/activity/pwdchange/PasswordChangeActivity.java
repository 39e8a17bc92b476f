/*
 * Runs the password change screen, where the activity only binds views, sets up the toolbar and
 * forwards taps, and the presenter does the work. Taps on the send area call sendCode and taps on
 * the submit area call submit, each throttled to one per 500 ms. The presenter reads and updates
 * the form through the getters. toLoginActivity opens the login screen and closes this one.
 */
package com.zenmelia.zenmelia.activity.pwdchange;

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
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.pwdchange.DaggerPasswordChangePresenterComponent;
import com.zenmelia.zenmelia.pmodule.pwdchange.PassworChangePresenterModule;
import com.zenmelia.zenmelia.presenter.iview.pwdchange.IPasswordChangeView;
import com.zenmelia.zenmelia.presenter.presenter.pwdchange.PasswordChangePresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Changes the password of the logged-in user: an SMS code goes to the stored mobile number, and the
 * code is sent with the new password.
 */
public class PasswordChangeActivity extends BaseActivity implements IPasswordChangeView {

    /**
     * Set by the component built in setupActivityComponent; both click handlers call it on every
     * tap that passes the throttle.
     */
    @Inject PasswordChangePresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_code_tip) TextView mTipTv;
    @Bind(R.id.activity_code_send) RelativeLayout mSend;
    @Bind(R.id.activity_code_send_text) TextView mSendTv;
    @Bind(R.id.activity_code_code_edit) EditText mCodeEdit;
    @Bind(R.id.activity_user_info_pwd_edit) EditText mPwdEdit;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmit;
    @Bind(R.id.activity_code_submit_text) TextView mTvSubmitBtnText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        initUI();
    }

    @Override protected void initUI() {
        // Binding comes first because the padding, title and click wiring below all use the bound
        // fields, which are null before it.
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("修改密码", mToolbar, mTitleTextView);
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst passes the first tap and ignores the others for 500 ms, so a double tap
        // makes one sendCode call.
        RxView.clicks(mSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.sendCode());
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.submit());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPasswordChangePresenterComponent.builder()
                .appComponent(appComponent)
                .passworChangePresenterModule(new PassworChangePresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * The getters return the bound views, so the presenter sees null through them until bind has
     * run.
     */
    @Override public EditText getCodeEdit() {
        return mCodeEdit;
    }

    @Override public EditText getPwdEdit() {
        return mPwdEdit;
    }

    @Override public RelativeLayout getSend() {
        return mSend;
    }

    @Override public RelativeLayout getSubmit() {
        return mSubmit;
    }

    @Override public TextView getTipTv() {
        return mTipTv;
    }

    @Override public TextView getSendTv() {
        return mSendTv;
    }

    @Override public TextView getTvSubmitBtnText() {
        return mTvSubmitBtnText;
    }

    @Override public void toLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish takes this screen off the back stack, so Back from the login screen does not
        // return to the form.
        finish();
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
