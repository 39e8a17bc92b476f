/*
 * Screen for changing the account's mobile number. onCreate first runs the base class, which
 * injects the presenter. It then inflates the layout and runs initUI, which binds the views, pads
 * and titles the toolbar and wires the clicks. The send and submit buttons only call the
 * presenter. The presenter reads the typed number through getNowMobileNum and drives the buttons,
 * their labels, the tip and the code field through the view getters.
 */
package com.zenmelia.zenmelia.activity.bind;

import android.app.Activity;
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
import com.zenmelia.zenmelia.pcomponent.bind.DaggerMobileBind2PresenterComponent;
import com.zenmelia.zenmelia.pmodule.bind.MobileBind2PresenterModule;
import com.zenmelia.zenmelia.presenter.iview.bind.IMobileBind2View;
import com.zenmelia.zenmelia.presenter.presenter.bind.MobileBind2Presenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Binds a new mobile number to the account: the SMS code goes to the number typed here, and the
 * presenter stores the number once the server accepts the code.
 */
public class MobileBind2Activity extends BaseActivity implements IMobileBind2View {

    /**
     * Set by setupActivityComponent in super.onCreate, so it is already present when initUI wires
     * the clicks.
     */
    @Inject MobileBind2Presenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_code_mobile_edit) EditText mMobileEdit;
    @Bind(R.id.activity_code_tip) TextView mTipTextView;
    @Bind(R.id.activity_code_send) RelativeLayout mSend;
    @Bind(R.id.activity_code_send_text) TextView mSendTv;
    @Bind(R.id.activity_code_code_edit) EditText mCodeEdit;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmit;
    @Bind(R.id.activity_code_submit_text) TextView mSubmitTv;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before initUI, because ButterKnife.bind looks up the views in it.
        setContentView(R.layout.activity_mobile_bind2);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // The toolbar drops below the translucent status bar by that bar's height.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("更换手机号", mToolbar, mTitleTextView);
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst passes the first tap and drops any other within 500 ms of it, so taps at
        // 0, 200 and 600 ms send the code twice (at 0 and 600).
        RxView.clicks(mSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.sendCode());
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.submit());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMobileBind2PresenterComponent.builder()
                .appComponent(appComponent)
                .mobileBind2PresenterModule(new MobileBind2PresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * The getters hand the bound views to the presenter, which changes them while a request runs.
     */
    @Override public RelativeLayout getSubmit() {
        return mSubmit;
    }

    @Override public TextView getSubmitTv() {
        return mSubmitTv;
    }

    @Override public RelativeLayout getSend() {
        return mSend;
    }

    @Override public TextView getSendTv() {
        return mSendTv;
    }

    @Override public TextView getTipTextView() {
        return mTipTextView;
    }

    @Override public EditText getCodeEdit() {
        return mCodeEdit;
    }

    /**
     * Trimmed, so spaces around the typed number never reach the presenter.
     */
    @Override public String getNowMobileNum() {
        return mMobileEdit.getText().toString().trim();
    }

    @Override public Activity getActivity() {
        return this;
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
