/*
 * Collects the user name and password for the second registration step and passes them, with the
 * number and code carried over, to the presenter. initUI gives the presenter the extras once;
 * after that, taps on submit call reg and taps on either the agree text or its icon call agree.
 * The getters for the send area, its text and the code edit return null, since this layout has
 * none of them. toMainActivity closes this screen, while toWechatLoginBindActivity leaves it open.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.login.NewUserInfoActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.reg.DaggerReg2ActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.reg.Reg2PresenterModule;
import com.zenmelia.zenmelia.presenter.iview.reg.IReg2View;
import com.zenmelia.zenmelia.presenter.presenter.reg.Reg2ActivityPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Second step of registering: user name and password for the number verified in RegActivity
 * (extras "mobile" and "code"), after agreeing to the terms.
 */
public class Reg2Activity extends BaseActivity implements IReg2View {

    /**
     * Injected by the component from setupActivityComponent; initUI and every handler use it.
     */
    @Inject Reg2ActivityPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_user_info_username_edit) EditText mIdEdit;
    @Bind(R.id.activity_user_info_pwd_edit) EditText mPwdEdit;
    @Bind(R.id.activity_user_info_agree_icon) SimpleDraweeView mAgreeIcon;
    @Bind(R.id.activity_user_info_agree) TextView mAgreeBtn;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmit;
    @Bind(R.id.activity_code_submit_text) TextView mTvSubmitBtnText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg2);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("注册", mToolbar, mTitleTextView);
        // getStringExtra returns null for a missing extra, so a launch without RegActivity's
        // extras gives the presenter a null number and code.
        mPresenter.initUI(getIntent().getStringExtra("mobile"), getIntent().getStringExtra("code"));
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.reg());
        // The text and the icon both call agree, so tapping either one has the same effect; each
        // has its own 500 ms throttle.
        RxView.clicks(mAgreeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.agree());
        RxView.clicks(mAgreeIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.agree());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerReg2ActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .reg2PresenterModule(new Reg2PresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public EditText getIdEdit() {
        return mIdEdit;
    }

    @Override public EditText getPwdEdit() {
        return mPwdEdit;
    }

    @Override public SimpleDraweeView getAgreeIcon() {
        return mAgreeIcon;
    }

    @Override public void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the registration screen off the back stack, so Back from the main screen
        // does not return to it.
        finish();
    }

    @Override public void toWechatLoginBindActivity() {
        Intent intent = new Intent(this, NewUserInfoActivity.class);
        // The new screen gets 1 under "from", and no finish follows, so Back returns to this
        // screen.
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    /**
     * The number and code were entered in the first step, so this screen has no fields for them.
     */
    @Override public EditText getMobileEdit() {
        return null;
    }

    @Override public RelativeLayout getSubmit() {
        return mSubmit;
    }

    @Override public TextView getTvSubmitBtnText() {
        return mTvSubmitBtnText;
    }

    /**
     * Like getMobileEdit, these three return null because the second step has no code-sending
     * controls.
     */
    @Override public RelativeLayout getSend() {
        return null;
    }

    @Override public TextView getSendTv() {
        return null;
    }

    @Override public EditText getCodeEdit() {
        return null;
    }

    /**
     * Gives the presenter the activity it works in.
     */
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
