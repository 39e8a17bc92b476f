/*
 * Drives a password reset for the mobile number stored in preferences. sendCode starts a countdown
 * on the send control, shows a tip and asks the interactor for a reset code. submit checks the
 * code and password, encrypts the password and calls forget. During submit the submit control is
 * disabled and its text greyed, and both callbacks restore it before doing anything else. On
 * success the returned "info" map becomes a User, the keyboard closes and the activity finishes.
 * The mobile is read once in the constructor, so a number changed in preferences later is not
 * picked up here.
 */
package com.zenmelia.zenmelia.presenter.presenter.pwdchange;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.encrypt.ApiSecret;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.timecount.TimeCount;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.pwdchange.IPasswordChangePresenter;
import com.zenmelia.zenmelia.presenter.iview.pwdchange.IPasswordChangeView;

import java.util.Map;

public class PasswordChangePresenter implements IPasswordChangePresenter{

    private static final String TAG = "PasswordChangePresenter";

    private IPasswordChangeView mView;

    private UserInteractor mInteractor;

    /**
     * Read from preferences at construction and used by both sendCode and submit; the user never
     * types it on this screen.
     */
    private String mMobile;

    public PasswordChangePresenter(IPasswordChangeView view,
                                   UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(mView.getActivity());
        mMobile = preferenceUtils.getSettingMobile();
    }

    @Override
    public void submit() {
        // Requires exactly six characters in the untrimmed text, so "12345" fails and so does "
        // 12345 " (seven). Because it runs before the trim, the empty check below only catches a
        // code of six whitespace characters.
        if (!checkEditVerifyCode()) {
            ToastUtil.showToast("请输入正确的验证码!");
            return;
        }
        // The trimmed value is what gets sent, so "12345 " passes the six-character check above
        // but goes out as "12345".
        final String code = mView.getCodeEdit().getText().toString().trim();
        if (StringUtil.isNullString(code)) {
            ToastUtil.showToast("请输入验证码!");
            return;
        }
        String pwdStr = mView.getPwdEdit().getText().toString().trim();
        if (StringUtil.isNullString(pwdStr)) {
            ToastUtil.showToast("请输入密码!");
            return;
        }
        // The control is disabled before the request so a second tap cannot start another forget
        // call while one is pending.
        mView.showLoading();
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        // Only the encrypted password is passed on, and the mobile comes from mMobile, not from
        // any input field.
        mInteractor.forget(mMobile, code, ApiSecret.encrypt(pwdStr), new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                // The control is restored before the result is checked, so a rejected response
                // still leaves the form usable.
                mView.hideLoading();
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    // A non-success response is handed to retCodeVerify with the server code and
                    // message, and the activity stays open.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                Map<String,Object> resultMap = result.getData();
                // The user record is nested under the "info" key of the response data map.
                Map<String,Object> infoMap = (Map<String,Object>) resultMap.get("info");
                User user = BeanUtil.getInstance().map2Bean(infoMap,User.class);
                LogUtils.d(TAG,"user:" + user.toString());
                KeyBoardUtils.closeKeybord(mView.getPwdEdit(), BaseApplication.getContext());
                ToastUtil.showToast("修改密码成功");
                // Finishing the activity ends the flow; the User built above is only logged.
                mView.getActivity().finish();

            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, then the loading state and
                // control are reset.
                super.onError(e);
                mView.hideLoading();
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void sendCode() {
        String mobile = mMobile;
        //计时器
        TimeCount timer = new TimeCount(mView.getSend(), mView.getSendTv(), 60000, 1000);
        // The countdown starts before the request is made, so it keeps running even if sending
        // fails.
        timer.start();
        mView.getCodeEdit().setFocusable(true);
        mView.getCodeEdit().requestFocus();

        // The tip appears at once, before the server has answered.
        mView.getTipTv().setText("已向" + mMobile + "发送验证码");
        mView.getTipTv().setVisibility(View.VISIBLE);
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


    /**
     * Signs out. On success it clears preferences, sets the token, type 3 and a block count of 0,
     * then opens the login screen; on failure only retCodeVerify runs.
     */
    private void logout() {
        mView.showLoading();
        mInteractor.logout(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(BaseApplication.getContext());
                preferenceUtils.clear();
                preferenceUtils.setSettingToken(preferenceUtils.getSettingVistorToken());
                preferenceUtils.setSettingType(3);//游客模式
                preferenceUtils.setSettingBlockNum(0);
                mView.toLoginActivity();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * True only when the code field is non-empty and exactly six characters long, with whitespace
     * counted.
     */
    private boolean checkEditVerifyCode() {
        return !TextUtils.isEmpty(mView.getCodeEdit().getText())
                && mView.getCodeEdit().getText().toString().length() == 6;
    }
}
