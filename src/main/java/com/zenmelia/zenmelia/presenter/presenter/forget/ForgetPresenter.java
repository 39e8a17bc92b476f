/*
 * Drives the first step of password recovery: the user enters a mobile number, requests a
 * verification code, and submits that code for checking before moving to the next screen. initUI
 * disables both buttons and attaches two text watchers that re-enable them as input fills in. The
 * submit button also needs a six-character code. sendCode and next (through verifyCode) each
 * re-check the mobile number with RegexValidateUtil before calling UserInteractor. On a successful
 * check, next hands the mobile and code on through toForget2Activity.
 */
package com.zenmelia.zenmelia.presenter.presenter.forget;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.timecount.TimeCount;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.utils.validate.RegexValidateUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.forget.IForgetPresenter;
import com.zenmelia.zenmelia.presenter.iview.forget.IForgetView;

public class ForgetPresenter implements IForgetPresenter {
    private static String TAG = "ForgetPresenter";

    private IForgetView mView;
    private UserInteractor mInteractor;

    public ForgetPresenter(IForgetView view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void next() {
            // Delegates entirely to verifyCode, which runs its own input checks.
            verifyCode();
    }

    @Override
    public void sendCode() {
        String mobile = mView.getMobileEdit().getText().toString().trim();
        if (StringUtil.isNullString(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }

        // The watcher needs only a non-empty mobile to enable sending, so the format check happens
        // here on tap.
        boolean isMobile = RegexValidateUtil.checkCellphone(mobile);
        if (!isMobile) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }

        // The timer gets the send button and its label, plus the values 60 * 1000 = 60000 and
        // 1000. It is started before the request, so it runs whatever the outcome.
        new TimeCount(mView.getSend(), mView.getSendTv(), 60 * 1000, 1000).start();

        // Moves focus to the code field so the user can type the code straight away.
        mView.getCodeEdit().setFocusable(true);
        mView.getCodeEdit().requestFocus();

        // No loading indicator or button handling here. Success only shows a toast, and a rejected
        // reply goes to retCodeVerify.
        mInteractor.sendCodeForget(mobile, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                ToastUtil.showToast("验证码发送成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void initUI() {
        // Both buttons start disabled, and the watchers from initEdit switch them as text changes.
        // Submit is also made non-clickable, and the watchers keep enabled and clickable in step.
        mView.getSend().setEnabled(false);
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        mView.getSubmit().setClickable(false);
        initEdit();
    }

    private void verifyCode(){
        // Checks run in this order: empty mobile, mobile format, empty code. The first failure
        // shows a toast and stops. The six-character code rule is enforced only by the watchers
        // that gate the button.
        final String mobile = mView.getMobileEdit().getText().toString().trim();
        final String code = mView.getCodeEdit().getText().toString().trim();
        if (StringUtil.isNullString(mobile)) {
            ToastUtil.showToast("请输入手机号!");
            return;
        }

        boolean isMobile = RegexValidateUtil.checkCellphone(mobile);
        if (!isMobile) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }

        if (StringUtil.isNullString(code)) {
            ToastUtil.showToast("请输入验证码!");
            return;
        }

        mView.showLoading();
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        // Submit is disabled during the request and re-enabled in both callbacks, so a rejected or
        // failed check leaves the form usable.
        mInteractor.verifyCodeForget(mobile, code, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                mView.hideLoading();
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));

                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                // mobile and code are final locals so this callback can pass them to the next
                // screen.
                mView.toForget2Activity(mobile,code);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
            }
        });

    }

    private void initEdit() {
        // 手机号输入的监听
        TextWatcher editTextNumberClick = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled by any non-empty mobile. Submit also needs checkEditVerifyCode,
                // so with a mobile typed and code "12345" submit stays off.
                String content = mView.getMobileEdit().getText().toString().trim();
                // 如果字符长度大于0开启“点击获取验证码”按钮
                if (!StringUtil.isNullString(content)) {
                    mView.getSend().setEnabled(true);
                } else {
                    mView.getSend().setEnabled(false);
                }

                if (!StringUtil.isNullString(content) && checkEditVerifyCode()) {
                    mView.getSubmit().setEnabled(true);
                    mView.getSubmit().setClickable(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                } else {
                    mView.getSubmit().setEnabled(false);
                    mView.getSubmit().setClickable(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
                }
            }
        };

        // 验证码输入的监听
        TextWatcher editTextVerifyCode = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // This watcher doesn't look at the mobile field, so a six-character code enables
                // submit even with the mobile empty. verifyCode then stops with a toast when
                // tapped.
                String code = mView.getCodeEdit().getText().toString().trim();
                // 如果字符长度大于0，同时验证码长度为6位开启“登录”按钮
                if (checkEditVerifyCode() && !StringUtil.isNullString(code)) {
                    mView.getSubmit().setClickable(true);
                    mView.getSubmit().setEnabled(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                } else {
                    mView.getSubmit().setClickable(false);
                    mView.getSubmit().setEnabled(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
                }
            }
        };
        mView.getMobileEdit().addTextChangedListener(editTextNumberClick);// 为手机号输入框添加手机号输入监听器
        mView.getCodeEdit().addTextChangedListener(editTextVerifyCode);
    }

    /**
     * 验证码格式判断，长度为6位
     */
    private boolean checkEditVerifyCode() {
        // Counts untrimmed characters: "123456" passes and "12345" fails. An empty field
        // short-circuits to false through TextUtils.isEmpty before the length is read.
        return !TextUtils.isEmpty(mView.getCodeEdit().getText()) && mView.getCodeEdit().getText().toString().length() == 6;
    }
}
