/*
 * Runs the first registration step. The activity binds its form, lets the presenter prepare it
 * with initUI, and forwards taps on the send area to sendCode and on the submit area to next, each
 * throttled to one per 500 ms. The presenter reads and updates the form through the getters. Of
 * the three navigation methods, toReg2Activity and toWechatLoginBindActivity leave this screen
 * open under the new one, while toMainActivity closes it.
 */
package com.zenmelia.zenmelia.activity.reg;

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
import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.reg.DaggerRegActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.reg.RegPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.reg.IRegView;
import com.zenmelia.zenmelia.presenter.presenter.reg.RegActivityPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * First step of registering: the mobile number and its SMS code. Once the server has verified the
 * code, the second step takes the number and the code.
 */
public class RegActivity extends BaseActivity implements IRegView {

    /**
     * Injected by the component from setupActivityComponent; initUI calls it right after binding.
     */
    @Inject RegActivityPresenter mPresenter;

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
        setContentView(R.layout.activity_reg);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("注册", mToolbar, mTitleTextView);
        // Called after binding and titling, so the presenter sees the bound views through the
        // getters.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst passes the first tap and drops the others for 500 ms, so a quick double
        // tap makes one sendCode call.
        RxView.clicks(mSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.sendCode());
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.next());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerRegActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .regPresenterModule(new RegPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * The presenter passes the verified number and code; Reg2Activity reads them as "mobile" and
     * "code".
     */
    @Override public void toReg2Activity(String phone, String code) {
        Intent intent = new Intent(this, Reg2Activity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("code", code);
        // No finish here, so Back from the second step returns to this screen.
        startActivity(intent);
    }

    @Override public void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes this screen off the back stack before the main screen shows.
        finish();
    }

    @Override public void toWechatLoginBindActivity() {
        Intent intent = new Intent(this, NewUserInfoActivity.class);
        // The new screen gets 1 under "from"; this screen stays open under it.
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    /**
     * The getters return the bound views, so they give null before bind has run.
     */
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
