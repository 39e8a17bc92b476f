/*
 * Hosts the new-user form in two modes chosen by the intent. initUI binds the views, reads the
 * mode and mobile extras, and sets the title and the old-user button from the mode; only then does
 * it let the presenter set up. The presenter reads the mode and mobile through getFrom and
 * getMobile and the form views through the other getters. Taps on send, submit and either agree
 * view go to the presenter, and a finished flow comes back as toMainActivity.
 */
package com.zenmelia.zenmelia.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.login.DaggerNewUserInfoPresenterComponent;
import com.zenmelia.zenmelia.pmodule.login.NewUserInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.login.INewUserInfoView;
import com.zenmelia.zenmelia.presenter.presenter.login.NewUserInfoPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A new user's details: user name, password, mobile and SMS code. Extra "from" 2 registers the
 * user (the mobile comes in extra "mobile"); any other value binds the WeChat account that was just
 * authorised to a new account, and offers the way to bind an existing one instead.
 */
public class NewUserInfoActivity extends BaseActivity implements INewUserInfoView {

    /**
     * Injected in setupActivityComponent; initUI calls into it, so it has to be set by then.
     */
    @Inject NewUserInfoPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_user_info_username_edit) EditText mUsernameEdit;
    @Bind(R.id.activity_user_info_pwd_edit) EditText mPwdEdit;
    @Bind(R.id.activity_code_mobile_edit) EditText mMobileEdit;
    @Bind(R.id.activity_code_send) RelativeLayout mSend;
    @Bind(R.id.activity_code_send_text) TextView mSendTv;
    @Bind(R.id.activity_code_code_edit) EditText mCodeEdit;
    @Bind(R.id.activity_user_info_agree_icon) SimpleDraweeView mAgreeIcon;
    @Bind(R.id.activity_user_info_agree) TextView mAgreeBtn;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmit;
    @Bind(R.id.activity_code_submit_text) TextView mTvSubmitBtnText;
    @Bind(R.id.activity_user_info_old_user) TextView mOldUserBtn;

    /**
     * Set once in initUI and not changed afterwards; the title and the old-user button's
     * visibility both follow from it.
     */
    private int mFrom;
    /**
     * Null when the intent has no "mobile" extra, as when LoginActivity or FastLoginActivity opens
     * the WeChat mode.
     */
    private String mMobile;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_info);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);

        // Read before the presenter's initUI, which asks for getFrom and getMobile.
        mFrom = getIntent().getIntExtra("from", 1);
        mMobile = getIntent().getStringExtra("mobile");

        // Example: FastLoginActivity sends from 2, which gives the registration title and a hidden
        // old-user button. A missing extra defaults to 1, which gives the account-linking title
        // with the button shown.
        setTitle(mFrom == 2 ? "注册" : "关联账号", mToolbar, mTitleTextView);
        // GONE also frees the button's space in the layout, which INVISIBLE would keep.
        mOldUserBtn.setVisibility(mFrom == 2 ? View.GONE : View.VISIBLE);

        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        RxView.clicks(mSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.sendCode());
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.login());
        // The agree text and the agree icon lead to the same presenter call, so a tap on either
        // one has the same effect.
        RxView.clicks(mAgreeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.agree());
        RxView.clicks(mAgreeIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.agree());
        // The old-user screen opens without finishing this one, so Back returns to the form.
        RxView.clicks(mOldUserBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(this, OldUserInfoActivity.class)));
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerNewUserInfoPresenterComponent.builder()
                .appComponent(appComponent)
                .newUserInfoPresenterModule(new NewUserInfoPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public EditText getUsernameEdit() {
        return mUsernameEdit;
    }

    @Override public int getFrom() {
        return mFrom;
    }

    @Override public EditText getPwdEdit() {
        return mPwdEdit;
    }

    @Override public TextView getAgreeBtn() {
        return mAgreeBtn;
    }

    @Override public SimpleDraweeView getAgreeIcon() {
        return mAgreeIcon;
    }

    @Override public String getMobile() {
        return mMobile;
    }

    @Override public void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this form from the back stack once the presenter sends the user on to the
        // main screen.
        finish();
    }

    /**
     * This screen is itself the WeChat bind screen.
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
