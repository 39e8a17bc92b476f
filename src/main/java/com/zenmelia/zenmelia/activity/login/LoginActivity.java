/*
 * Hosts password login. After injection, initUI binds the views, pads and titles the toolbar,
 * hands setup to the presenter and then wires the clicks. The presenter reads the account and
 * password fields and drives the login button and clear icons through the getters. This class only
 * moves between screens: registration, forgotten password and SMS-code login are opened directly,
 * and login results come back as toMainActivity or toWechatLoginBindActivity.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.forget.ForgetActivity;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.reg.RegActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.login.DaggerLoginActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.login.LoginPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.login.ILoginView;
import com.zenmelia.zenmelia.presenter.presenter.login.LoginActivityPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Password login. The presenter keeps the login button disabled until both fields hold text and
 * shows each clear icon while its field has text. The screen also leads to registration, the
 * forgotten-password flow, the SMS-code login and the WeChat login.
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    /**
     * Injected in setupActivityComponent with this activity as its view; initUI needs it already
     * set.
     */
    @Inject LoginActivityPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_login_account_edit) EditText mAccountEdit;
    @Bind(R.id.activity_login_account_clear) SimpleDraweeView mNameClear;
    @Bind(R.id.activity_login_pwd_edit) EditText mPwdEdit;
    @Bind(R.id.activity_login_pwd_clear) SimpleDraweeView mPwdClear;
    @Bind(R.id.activity_login_btn) RelativeLayout mLoginBtn;
    @Bind(R.id.activity_login_btn_text) TextView mTvLoginBtnText;
    @Bind(R.id.activity_login_reg) TextView mRegBtn;
    @Bind(R.id.activity_login_forget) TextView mForgetBtn;
    @Bind(R.id.activity_login_fast) TextView mFastLoginBtn;
    @Bind(R.id.activity_login_wechat) TextView mWechatBtn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initUI, whose ButterKnife.bind looks up every bound
        // id in it.
        setContentView(R.layout.activity_login);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("登录", mToolbar, mTitleTextView);
        // Called after binding, so the presenter attaches to bound fields rather than null ones;
        // the click wiring follows it.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        // The toolbar's navigation icon runs the inherited back method.
        mToolbar.setNavigationOnClickListener(this::back);

        // Each button passes only the first click in any 500 ms window, so a double tap at 0 and
        // 300 ms runs login once.
        RxView.clicks(mLoginBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.login());
        RxView.clicks(mRegBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> toRegActivity());
        // The forgotten-password and SMS-code screens open on top of this one without finishing
        // it, so Back returns to password login.
        RxView.clicks(mForgetBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(this, ForgetActivity.class)));
        RxView.clicks(mFastLoginBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                startActivity(new Intent(this, FastLoginActivity.class)));
        RxView.clicks(mWechatBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.wechatLogin());

        // The clear icons empty their own field; the presenter's watchers then hide the icon and
        // disable the login button.
        mNameClear.setOnClickListener(v -> mAccountEdit.setText(""));
        mPwdClear.setOnClickListener(v -> mPwdEdit.setText(""));
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .loginPresenterModule(new LoginPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public EditText getAccountEdit() {
        return mAccountEdit;
    }

    @Override public EditText getPwdEdit() {
        return mPwdEdit;
    }

    @Override public RelativeLayout getLoginBtn() {
        return mLoginBtn;
    }

    @Override public TextView getTvLoginBtnText() {
        return mTvLoginBtnText;
    }

    @Override public SimpleDraweeView getNameClear() {
        return mNameClear;
    }

    @Override public SimpleDraweeView getPwdClear() {
        return mPwdClear;
    }

    @Override public TextView getRegBtn() {
        // Exposed to the presenter even though the registration click itself is wired in
        // setOnClick.
        return mRegBtn;
    }

    /**
     * The password login shows its errors as toasts and through BaseConfig.retCodeVerify, so the
     * screen has no error lines; the same holds for the SMS getters below, which belong to the
     * code-based login screens.
     */
    @Override public TextView getErrorUserName() {
        return null;
    }

    @Override public TextView getErrorPwd() {
        return null;
    }

    @Override public EditText getMobileEdit() {
        return null;
    }

    @Override public RelativeLayout getSubmit() {
        return null;
    }

    @Override public TextView getTvSubmitBtnText() {
        return null;
    }

    @Override public RelativeLayout getSend() {
        return null;
    }

    @Override public TextView getSendTv() {
        return null;
    }

    @Override public EditText getCodeEdit() {
        return null;
    }

    @Override public void toRegActivity() {
        // Registration opens above this screen; unlike toMainActivity it leaves the login screen
        // in place.
        startActivity(new Intent(this, RegActivity.class));
    }

    @Override public void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so Back from the main screen does not come back to it.
        finish();
    }

    /**
     * A WeChat account without a local account goes to the new-user screen in its WeChat mode.
     */
    @Override public void toWechatLoginBindActivity() {
        Intent intent = new Intent(this, NewUserInfoActivity.class);
        // No mobile extra is sent, so the new-user screen's getMobile returns null here.
        intent.putExtra("from", 1);
        startActivity(intent);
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
