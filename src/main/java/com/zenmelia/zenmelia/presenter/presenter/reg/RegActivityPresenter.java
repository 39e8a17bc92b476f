/*
 * Handles the first registration step. The user enters a mobile number, requests a code, and has
 * the code verified before moving to the second step. initUI disables the send and submit controls
 * and attaches watchers. Send is enabled once the mobile field is non-blank, and submit once the
 * mobile is non-blank and the code is exactly six characters. sendCode and next (through
 * verifyCode) both check the mobile with RegexValidateUtil.checkCellphone before any request. A
 * successful verification passes the trimmed mobile and code to toReg2Activity; submit is disabled
 * during the request and re-enabled by both callbacks.
 */
package com.zenmelia.zenmelia.presenter.presenter.reg;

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
import com.zenmelia.zenmelia.presenter.ipresenter.reg.IRegActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.reg.IRegView;
import com.zenmelia.zenmelia.presenter.presenter.login.base.BaseLoginPresenter;

public class RegActivityPresenter extends BaseLoginPresenter implements IRegActivityPresenter {
    private static String TAG = "RegActivityPresenter";

    private IRegView mView;

    private UserInteractor mInteractor;

    public RegActivityPresenter(IRegView view,
                                UserInteractor interactor) {
        super(view, interactor);
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void next() {//这里是注册入口，但是必须验证码验证后才能注册，所以验证码验证通过后进入完成注册页面。
        // The button only triggers verification. Registration itself happens on the second step,
        // which receives the verified mobile and code.
        verifyCode();
    }

    @Override
    public void sendCode() {
        // The number is read fresh from the field on each call, trimmed.
        String mobile = mView.getMobileEdit().getText().toString().trim();
        if (StringUtil.isNullString(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // Blank and malformed numbers get separate toasts. The watcher enables send for any
        // non-blank text, so this is where the format is enforced.
        boolean isMobile = RegexValidateUtil.checkCellphone(mobile);
        if (!isMobile) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }

        //计时器
        TimeCount timer = new TimeCount(mView.getSend(), mView.getSendTv(), 60000, 1000);
        // The countdown starts only after validation passes but before the request, so a failed
        // request still runs it.
        timer.start();
        mView.getCodeEdit().setFocusable(true);
        mView.getCodeEdit().requestFocus();
        mInteractor.sendCode(mobile, new BaseSubscribe<Response<User>>() {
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
        // Both enabled and clickable are cleared, and the watchers always set the two together.
        mView.getSend().setEnabled(false);
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        mView.getSubmit().setClickable(false);
        initEdit();
    }

    @Override
    public void wechatLogin() {
        // Delegates entirely to the base presenter.
        super.wechatLogin();
    }

    private void verifyCode() {
        // These are final so the success callback can forward the exact values that were verified.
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
        // Here the code is only checked for non-blank, while the watchers enable submit only at
        // exactly six characters.
        if (StringUtil.isNullString(code)) {
            ToastUtil.showToast("请输入验证码!");
            return;
        }
        // Submit is disabled during the request so the code cannot be verified twice at once.
        mView.showLoading();
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        mInteractor.verifyCode(mobile,code, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                mView.hideLoading();
                // The control is re-enabled before the result check, so the user can retry after a
                // rejection.
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // Reached only on success, and these exact values are what step two later receives
                // through initUI.
                mView.toReg2Activity(mobile, code);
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
        TextWatcher editTextNumberClick = new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled for any non-blank mobile, regardless of format. For example,
                // "abc" enables send, and sendCode then rejects it with a toast.
                String content = mView.getMobileEdit().getText().toString().trim();
                if (!StringUtil.isNullString(content)) {
                    mView.getSend().setEnabled(true);
                } else {
                    mView.getSend().setEnabled(false);
                }
                // Submit additionally needs a six-character code, so changing the mobile field can
                // also disable it.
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
        TextWatcher editTextVerifyCode = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher ignores the mobile field, so code "123456" with an empty mobile
                // enables submit. verifyCode then stops with the blank-mobile toast.
                String code = mView.getCodeEdit().getText().toString().trim();
                // Six spaces pass the length check but fail the trimmed non-blank check, which
                // keeps submit disabled.
                if (checkEditVerifyCode() && !StringUtil.isNullString(code)){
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
        mView.getMobileEdit().addTextChangedListener(editTextNumberClick);
        mView.getCodeEdit().addTextChangedListener(editTextVerifyCode);
    }

    /**
     * Counts the untrimmed length, so "12345 " passes while "12345" does not.
     */
    private boolean checkEditVerifyCode() {
        return !TextUtils.isEmpty(mView.getCodeEdit().getText())
                && mView.getCodeEdit().getText().toString().length() == 6;
    }

}
