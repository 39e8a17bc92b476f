/*
 * Final screen of the password reset flow. It reads the "mobile" and "code" extras from its Intent
 * and hands them to the presenter in initUI. A submit tap then calls the presenter's forget, which
 * reads the new password through getPwdEdit and changes the submit button through its getters.
 * When the reset succeeds, the presenter calls toMainActivity, which opens the main screen.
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
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.pcomponent.forget.DaggerForget2PresenterComponent;
import com.zenmelia.zenmelia.pmodule.forget.Forget2PresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forget.IForget2View;
import com.zenmelia.zenmelia.presenter.presenter.forget.Forget2Presenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Second step of resetting a forgotten password: the new password for the number and code verified
 * in ForgetActivity (extras "mobile" and "code").
 */
public class Forget2Activity extends BaseActivity implements IForget2View {

    /**
     * Injected during super.onCreate, before initUI uses it.
     */
    @Inject Forget2Presenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_user_info_pwd_edit) EditText mPwdEdit;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmit;
    @Bind(R.id.activity_code_submit_text) TextView mTvSubmitBtnText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget2);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("重置密码", mToolbar, mTitleTextView);
        // getStringExtra gives null for a missing extra, and such a null goes to the presenter
        // unchanged. This call must come after ButterKnife.bind, in case the presenter touches the
        // bound views.
        mPresenter.initUI(getIntent().getStringExtra("mobile"), getIntent().getStringExtra("code"));
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // At most one forget call per 500 ms; a second tap 300 ms after the first is dropped.
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.forget());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerForget2PresenterComponent.builder()
                .appComponent(appComponent)
                .forget2PresenterModule(new Forget2PresenterModule(this))
                .build()
                .inject(this);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public RelativeLayout getSubmit() {
        return mSubmit;
    }

    @Override public TextView getTvSubmitBtnText() {
        return mTvSubmitBtnText;
    }

    /**
     * finish removes this screen from the stack, so pressing back on the main screen never returns
     * to the reset form.
     */
    @Override public void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override public EditText getPwdEdit() {
        return mPwdEdit;
    }

    /**
     * The loading and error callbacks have no effect on this screen.
     */
    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
