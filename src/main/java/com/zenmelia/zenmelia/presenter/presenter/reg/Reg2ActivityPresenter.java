/*
 * Handles the second registration step, which receives the mobile and code already verified on the
 * first step through initUI(mobile, code). The submit control stays disabled until both the
 * username and password fields hold non-blank text, and agree toggles an agreement flag along with
 * its icon. reg requires agreement and non-blank inputs, then disables the control, encrypts the
 * password and sends username, password, code and mobile to the interactor. On success the
 * returned "info" map becomes a User, the keyboard closes and the inherited loginAction finishes
 * the login. Both callbacks re-enable the control first. initUI(mobile, code) must run before reg,
 * or mobile and code are null.
 */
package com.zenmelia.zenmelia.presenter.presenter.reg;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.encrypt.ApiSecret;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.reg.IReg2ActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.reg.IReg2View;
import com.zenmelia.zenmelia.presenter.presenter.login.base.BaseLoginPresenter;

import java.util.Map;

public class Reg2ActivityPresenter extends BaseLoginPresenter implements IReg2ActivityPresenter {
    private static String TAG = "Reg2ActivityPresenter";

    private  IReg2View mView;

    private  UserInteractor mInteractor;

    /**
     * Starts false, so reg refuses until agree() has been tapped an odd number of times.
     */
    private boolean mIsAgree=false;

    /**
     * Set only by initUI(String, String), and reg sends them unchanged.
     */
    private String mMobile;
    private String mCode;

    public Reg2ActivityPresenter(IReg2View view, UserInteractor interactor) {
        super(view, interactor);
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void reg() {

        // Agreement is checked before the fields, so without it the field toasts never appear.
        if (!mIsAgree) {
            ToastUtil.showToast("请选择同意条款!");
            return;
        }

        // Both values are trimmed, so input made only of spaces counts as blank below.
        String idStr = mView.getIdEdit().getText().toString().trim();
        String pwdStr = mView.getPwdEdit().getText().toString().trim();

        if (StringUtil.isNullString(idStr)) {
            ToastUtil.showToast("请输入用户名!");
            return;
        }
        if (StringUtil.isNullString(pwdStr)) {
            ToastUtil.showToast("请输入密码!");
            return;
        }
        // The control is disabled before the request so repeated taps cannot send duplicate
        // registrations.
        mView.showLoading();
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        LogUtils.d(TAG, "\nidStr:" + idStr +
                "\ncode:" + mCode +
                "\nmobile:" + mMobile);
        // The argument order is username, encrypted password, code, then mobile.
        mInteractor.reg(idStr, ApiSecret.encrypt(pwdStr), mCode, mMobile, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                // The control is restored before the result check, so a server-side rejection
                // leaves the form editable.
                mView.hideLoading();
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    // On failure the server code and message go to retCodeVerify, and no login
                    // takes place.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                Map<String, Object> resultMap = result.getData();
                Map<String, Object> infoMap = (Map<String, Object>) resultMap.get("info");
                // The user record is read from the "info" entry of the response data.
                User user = BeanUtil.getInstance().map2Bean(infoMap, User.class);
                LogUtils.d(TAG, "user:" + user.toString());
                KeyBoardUtils.closeKeybord(mView.getPwdEdit(), BaseApplication.getContext());
                ToastUtil.showToast("注册并登录成功");
                // The new User is passed to loginAction, inherited from BaseLoginPresenter, so
                // registration ends with the user logged in.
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

    /**
     * The no-argument overload does nothing; all setup lives in initUI(String, String).
     */
    @Override
    public void initUI() {

    }

    @Override
    public void initUI(String mobile, String code) {

        this.mMobile = mobile;
        this.mCode = code;

        // Submit starts disabled, and only the watchers attached below can turn it on.
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        // Watchers are added on every call, so calling initUI twice attaches a second pair to each
        // field.
        submitListener();
    }

    @Override
    public void agree() {
        SimpleDraweeView icon = mView.getAgreeIcon();
        // Both drawables are loaded on every tap, although only one is used.
        Drawable iconSelected = ContextCompat.getDrawable(BaseApplication.getContext(), com.zenmelia.zenmelia.common.R.mipmap.reg_agree_selected);
        Drawable iconUnSselected = ContextCompat.getDrawable(BaseApplication.getContext(), com.zenmelia.zenmelia.common.R.mipmap.reg_agree_unselect);
        // Flips the flag and shows the icon for the new state: selected when it becomes true,
        // unselected when it becomes false.
        if (mIsAgree) {
            ImageUtil.setImageUrlForSimpleDraweeView(iconUnSselected, icon);
            mIsAgree = false;
        }else{
            ImageUtil.setImageUrlForSimpleDraweeView(iconSelected, icon);
            mIsAgree = true;
        }
    }

    /**
     * Attaches one watcher to each field. Both apply the same rule, so editing either field
     * re-evaluates both.
     */
    private void submitListener() {
        TextWatcher mUserNameInputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idStr = mView.getIdEdit().getText().toString().trim();
                String pwdStr = mView.getPwdEdit().getText().toString().trim();
                // Enabled only when both trimmed fields are non-blank. For example, id "bob" with
                // password "   " keeps submit disabled.
                if (!StringUtil.isNullString(idStr) && !StringUtil.isNullString(pwdStr)) {
                    mView.getSubmit().setEnabled(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                }else{
                    mView.getSubmit().setEnabled(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
                }
            }
        };
        // Applies the same rule as the username watcher, but fires when the password field
        // changes.
        TextWatcher mPasswordInputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idStr = mView.getIdEdit().getText().toString().trim();
                String pwdStr = mView.getPwdEdit().getText().toString().trim();
                if (!StringUtil.isNullString(idStr) && !StringUtil.isNullString(pwdStr)) {
                    mView.getSubmit().setEnabled(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                }else{
                    mView.getSubmit().setEnabled(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
                }
            }
        };
        mView.getIdEdit().addTextChangedListener(mUserNameInputListener);
        mView.getPwdEdit().addTextChangedListener(mPasswordInputListener);
    }

}
