/*
 * Drives the login screen. It reads the account and password from the view, rejects empty input
 * with a toast, and sends the account with the encrypted password through the interactor. On
 * success it turns the "info" map into a User and hands it to the base class's loginAction. It
 * also wires focus and text listeners on both fields. These show or hide each field's clear icon
 * and switch the login button and its text colour between enabled and disabled. The listeners
 * exist only after initUI has run, since initUI calls initClear.
 */
package com.zenmelia.zenmelia.presenter.presenter.login;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.encrypt.ApiSecret;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.login.ILoginActivityPresenter;
import com.zenmelia.zenmelia.presenter.iview.login.ILoginView;
import com.zenmelia.zenmelia.presenter.presenter.login.base.BaseLoginPresenter;

import java.util.Map;

public class LoginActivityPresenter extends BaseLoginPresenter implements ILoginActivityPresenter{

    private static String TAG = "LoginActivityPresenter";
    /**
     * The same view and interactor are also handed to the superclass constructor.
     */
    private ILoginView mView;
    private UserInteractor mInteractor;

    public LoginActivityPresenter(ILoginView view, UserInteractor interactor) {
        super(view,interactor);
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // The button starts disabled. Only the text watchers attached by initClear enable it, once
        // both fields hold text.
        mView.getLoginBtn().setEnabled(false);
        mView.getTvLoginBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        initClear();
    }

    @Override
    public void login() {
        // Both values are trimmed, so surrounding whitespace is not sent and a value of only
        // spaces reaches the emptiness checks as an empty string.
        String account = mView.getAccountEdit().getText().toString().trim();
        String pwd = mView.getPwdEdit().getText().toString().trim();

        // The account is checked first, so when both fields are empty only the account toast shows
        // and no request is made.
        if (StringUtil.isNullString(account)) {
            ToastUtil.showToast("请输入账号!");
            return;
        }

        if (StringUtil.isNullString(pwd)) {
            ToastUtil.showToast("请输入密码");
            return;
        }

        // The loading indicator is hidden again in both onSuccess and onError.
        mView.showLoading();
        // Only ApiSecret's encrypted form of the password is passed to the interactor.
        mInteractor.login(account, ApiSecret.encrypt(pwd), new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // When the response reports failure, its code and message go to
                // BaseConfig.retCodeVerify together with the activity.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                } else {
                    // The response data is read as a map whose "info" entry holds the user's
                    // fields. BeanUtil then maps those fields onto a User.
                    Map<String, Object> map = (Map<String, Object>) ((Map) result.getData()).get("info");
                    User user = BeanUtil.getInstance().map2Bean(map, User.class);
                    LogUtils.d(TAG, "user:" + user.toString());
                    // The keyboard is closed, with the password field as its anchor, before the
                    // success toast and before the user goes to loginAction.
                    KeyBoardUtils.closeKeybord(mView.getPwdEdit(), BaseApplication.getContext());
                    ToastUtil.showToast("登录成功");
                    loginAction(user);
                }
            }

            @Override
            public void onError(Throwable e) {
                // BaseSubscribe's own error handling runs first, then the loading indicator is
                // hidden.
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    @Override
    public void wechatLogin() {
        // Only delegates to the base class.
        super.wechatLogin();
    }

    @Override
    public void initClear() {
        EditText accEdit = mView.getAccountEdit();
        EditText pwdEdit = mView.getPwdEdit();
        SimpleDraweeView accClear = mView.getNameClear();
        SimpleDraweeView pwdClear = mView.getPwdClear();
        // The clear icon shows only while the field has focus and contains text. Losing focus
        // always hides it.
        accEdit.setOnFocusChangeListener((View v, boolean hasFocus)->{
                if(hasFocus){
                    if(!StringUtil.isNullString(accEdit.getText().toString())){
                        accClear.setVisibility(View.VISIBLE);
                    }else{
                        accClear.setVisibility(View.INVISIBLE);
                    }
                }else{
                    accClear.setVisibility(View.INVISIBLE);
                }
        });

        pwdEdit.setOnFocusChangeListener((View v, boolean hasFocus)->{
                if(hasFocus){
                    if(!StringUtil.isNullString(pwdEdit.getText().toString())){
                        pwdClear.setVisibility(View.VISIBLE);
                    }else{
                        pwdClear.setVisibility(View.INVISIBLE);
                    }
                }else{
                    pwdClear.setVisibility(View.INVISIBLE);
                }
        });



        // Only afterTextChanged does work. After each edit it matches the clear icon to the
        // field's emptiness and recomputes the button state.
        accEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String editUsername = "";
                try {
                    editUsername = s.toString();
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(editUsername)) {
                    accClear.setVisibility(View.INVISIBLE);
                } else {
                    accClear.setVisibility(View.VISIBLE);
                }
                // The check covers both fields, so the button follows the pair of fields and not
                // just this one. For example, account "a" with an empty password leaves the button
                // disabled. Typing "1" into the password field then enables it.
                if (checkEditNotEmpty()) {
                    mView.getLoginBtn().setEnabled(true);
                    mView.getTvLoginBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                } else {
                    mView.getLoginBtn().setEnabled(false);
                    mView.getTvLoginBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
                }
            }
        });

        // Mirrors the account watcher for the password field and its clear icon.
        pwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editPassword = "";
                try {
                    editPassword = s.toString();
                } catch (Exception e) {
                }
                if (StringUtil.isNullString(editPassword)) {
                    pwdClear.setVisibility(View.INVISIBLE);
                } else {
                    pwdClear.setVisibility(View.VISIBLE);
                }
                if (checkEditNotEmpty()) {
                    mView.getLoginBtn().setEnabled(true);
                    mView.getTvLoginBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                } else {
                    mView.getLoginBtn().setEnabled(false);
                    mView.getTvLoginBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
                }
            }
        });
    }


    /**
     * Returns true only when both edit views are present and neither text counts as empty. Unlike
     * login(), the text is read here without trimming.
     */
    private boolean checkEditNotEmpty() {
        if (mView.getAccountEdit() != null && mView.getPwdEdit() != null && !StringUtil.isNullString(mView.getAccountEdit().getText().toString()) && !StringUtil.isNullString(mView.getPwdEdit().getText().toString())) {
            return true;
        } else {
            return false;
        }
    }
}
