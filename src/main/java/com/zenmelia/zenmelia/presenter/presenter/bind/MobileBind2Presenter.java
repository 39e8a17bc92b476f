/*
 * Changes the bound mobile number in two steps. sendCode shows a tip, starts a 60-second countdown
 * on the send button, focuses the code field and asks the server to send a code to the view's
 * current number. submit checks that the code field holds six characters, then shows loading,
 * disables the submit button and sends the number and trimmed code to mobileChange. On success the
 * number is saved in preferences and the activity finishes. A server-side failure is passed to
 * BaseConfig.retCodeVerify with its code and message, while a thrown error only goes to the base
 * subscriber's handler and re-enables the button.
 */
package com.zenmelia.zenmelia.presenter.presenter.bind;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.timecount.TimeCount;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.bind.IMobileBind2Presenter;
import com.zenmelia.zenmelia.presenter.iview.bind.IMobileBind2View;

public class MobileBind2Presenter implements IMobileBind2Presenter {
    private IMobileBind2View mView;
    private static String TAG = "ForgetPresenter";
    private UserInteractor mInteractor;

    public MobileBind2Presenter(IMobileBind2View view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void submit() {
        startBind();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void sendCode() {
        mView.getTipTextView().setVisibility(View.VISIBLE);
        mView.getTipTextView().setText("已向" + mView.getNowMobileNum() + "发送验证码");
        String mobile = mView.getNowMobileNum();
        // 60000 ms with a 1000 ms interval gives 60 ticks. The countdown starts before the request
        // returns, so it runs even if sending fails.
        new TimeCount(mView.getSend(), mView.getSendTv(), 60000L, 1000L).start();
        mView.getCodeEdit().setFocusable(true);
        mView.getCodeEdit().requestFocus();
        mInteractor.sendCode(mobile, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    ToastUtil.showToast("验证码发送成功");
                } else {
                    // A response that arrives but is not a success is handed to the shared
                    // return-code handler rather than shown here.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    private void startBind() {
        // Validation comes before any view change or request, so a bad code leaves the button
        // enabled and no loading shown.
        if (!checkEditVerifyCode()) {
            ToastUtil.showToast("请输入正确的验证码!");
            return;
        }
        String mobile = mView.getNowMobileNum();
        String code = mView.getCodeEdit().getText().toString().trim();
        mView.showLoading();
        // The button stays disabled while the request is in flight, which blocks a second submit
        // until onSuccess or onError re-enables it.
        mView.getSubmit().setEnabled(false);
        mView.getSubmitTv().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        mInteractor.mobileChange(mobile, code, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                // Button re-enabled in onSuccess and onError; loading is hidden in onCompleted.
                mView.getSubmit().setEnabled(true);
                mView.getSubmitTv().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    // The number saved is read from the view at response time, then the screen is
                    // closed.
                    PreferenceUtils p = PreferenceUtils.getInstance(mView.getActivity());
                    p.setSettingMobile(mView.getNowMobileNum());
                    ToastUtil.showToast("绑定成功");
                    mView.getActivity().finish();
                } else {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.getSubmit().setEnabled(true);
                mView.getSubmitTv().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        });
    }

    //校验验证码输入
    private boolean checkEditVerifyCode() {
        // Length is measured on the untrimmed text while startBind trims before sending, so "
        // 12345" passes this check and is sent as "12345"; "12345" alone fails.
        return !TextUtils.isEmpty(mView.getCodeEdit().getText()) &&
                mView.getCodeEdit().getText().toString().length() == 6;
    }
}
