/*
 * Drives a phone-number and SMS-code login screen. initUI disables the send and submit controls
 * and attaches two text watchers, which enable send when the mobile field is non-blank and submit
 * when the code is exactly 6 characters long. sendCode validates the number, starts a 60-second
 * countdown on the send control and requests a code, and a 10001 reply opens a dialog offering
 * registration. login validates again, locks the submit control while fastLogin runs and unlocks
 * it on success or error. On success it converts the "info" map to a User and passes it to the
 * base presenter's loginAction.
 */
package com.zenmelia.zenmelia.presenter.presenter.login;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.timecount.TimeCount;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.utils.validate.RegexValidateUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.login.IFastLoginPresenter;
import com.zenmelia.zenmelia.presenter.iview.login.IFastLoginView;
import com.zenmelia.zenmelia.presenter.presenter.login.base.BaseLoginPresenter;
import com.longsh.optionframelibrary.OptionMaterialDialog;

import java.util.Map;

public class FastLoginPresenter extends BaseLoginPresenter implements IFastLoginPresenter {

    private static String TAG = "FastLoginPresenter";
    private IFastLoginView mView;
    private UserInteractor mInteractor;

    public FastLoginPresenter(IFastLoginView iView, UserInteractor userInteractor) {
        super(iView, userInteractor);
        mView = iView;
        mInteractor = userInteractor;
    }

    @Override
    public void login() {
        // Both inputs are trimmed, so surrounding spaces never fail validation.
        String mobile = mView.getMobileEdit().getText().toString().trim();
        String code = mView.getCodeEdit().getText().toString().trim();

        // Checks run in order: empty mobile, malformed mobile, empty code. The first failure shows
        // a toast and returns before the submit control is locked. The code's 6-character length
        // is enforced only by the watchers, not here.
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
        // Submit is disabled and its text dimmed while the request is in flight, which blocks a
        // second tap from sending a duplicate login.
        mView.showLoading();
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        mInteractor.fastLogin(mobile, code, new BaseSubscribe<Response<User>>() {

            @Override
            public void onSuccess(Response<User> result) {
                // Submit is re-enabled before the result is checked, so a rejected code leaves the
                // user free to try again.
                mView.hideLoading();
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // The payload is treated as a map whose "info" entry holds the user's fields.
                Map<String, Object> m = (Map<String, Object>) result.getData().get("info");
                User user = BeanUtil.getInstance().map2Bean(m, User.class);
                LogUtils.d(TAG, "user:" + user.toString());
                // The keyboard is closed and the toast shown before loginAction takes over.
                KeyBoardUtils.closeKeybord(mView.getCodeEdit(), BaseApplication.getContext());
                ToastUtil.showToast("登录成功");
                loginAction(user);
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

    @Override
    public void wechatLogin() {
        super.wechatLogin();
    }

    @Override
    public void sendCode() {
        String mobile = mView.getMobileEdit().getText().toString().trim();
        if (StringUtil.isNullString(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        boolean isMobile = RegexValidateUtil.checkCellphone(mobile);
        if (!isMobile) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        // The countdown gets the send control, its text view, a 60000 ms total and a 1000 ms tick,
        // which gives 60 ticks. It starts before the request is sent, and nothing here cancels it
        // on failure.
        TimeCount t = new TimeCount(mView.getSend(), mView.getSendTv(), 60000, 1000);
        t.start();
        // Focus jumps to the code field so the user can type the code right away.
        mView.getCodeEdit().setFocusable(true);
        mView.getCodeEdit().requestFocus();
        mInteractor.sendCodeFast(mobile, new BaseSubscribe<Response<User>>() {

            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                //10001：用户不存在，提示去注册
                if (retCode == 10001) {
                    showDialog();
                    return;
                }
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
        // Both controls start disabled until the watchers see valid input.
        mView.getSend().setEnabled(false);
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        mView.getSubmit().setClickable(false);
        initEdit();
    }

    private void initEdit() {
        //手机输入框监听
        TextWatcher editTextNumberClick = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the mobile field from the view instead of using the Editable argument.
                String content = mView.getMobileEdit().getText().toString().trim();

                //根据输入框内容是否有数据，然后设置发送状态
                if (!StringUtil.isNullString(content)) {
                    mView.getSend().setEnabled(true);
                } else {
                    mView.getSend().setEnabled(false);
                }
                // Submit needs a non-blank mobile and a 6-character code. With mobile
                // "13800000000", code "12345" keeps it disabled and typing a sixth digit enables
                // it.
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
        //验证码输入框监听
        TextWatcher editTextVerifyCode = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher looks only at the code field; the mobile field is re-checked only
                // when it changes, and login() checks it again.
                String code = mView.getCodeEdit().getText().toString().trim();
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
        mView.getMobileEdit().addTextChangedListener(editTextNumberClick);
        mView.getCodeEdit().addTextChangedListener(editTextVerifyCode);
    }


    /**
     * 检查验证码，验证码长度为6位就是合格
     */
    private boolean checkEditVerifyCode() {
        // Length is measured on the untrimmed text, so "123456" passes while "12345" fails.
        return !TextUtils.isEmpty(mView.getCodeEdit().getText()) && mView.getCodeEdit().getText().toString().length() == 6;
    }

    /**
     * 显示dialog，告知用户该账号尚未注册，引导用户去注册
     */
    private void showDialog() {
        /**
         * 有确定按钮和取消按钮的对话框，确定去注册，取消回到验证码登录
         */
        final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(mView.getActivity());
        // Confirm dismisses the dialog and opens the new-user screen. Cancel, or a tap outside,
        // only dismisses it and leaves the user on the code login.
        mMaterialDialog.setMessage("用户不存在，是否去注册")
                .setPositiveButtonTextColor(R.color.colorAccent)
                .setPositiveButton("确定", v -> {
                    mMaterialDialog.dismiss();
                    mView.toNewUserInfoActivity();

                })
                .setNegativeButton("取消", v -> {
                    mMaterialDialog.dismiss();
                })
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(dialog -> {

                })
                .show();
    }

}
