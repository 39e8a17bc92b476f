/*
 * Drives a form that binds an existing account to a WeChat login using a username, password,
 * mobile number and verification code. initUI must run first: it disables the send and submit
 * buttons and attaches text watchers that re-enable them as the fields fill in. sendCode checks
 * the mobile number, starts a countdown on the send button and requests a code through the
 * interactor. login checks all four fields, encrypts the stored union id and the password with
 * ApiSecret, and calls the bind endpoint. Results are reported through toasts, and a successful
 * bind passes the mapped User to the base presenter's loginAction.
 */
package com.zenmelia.zenmelia.presenter.presenter.login;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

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
import com.zenmelia.zenmelia.common.utils.validate.RegexValidateUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.login.IOldUserInfoPresenter;
import com.zenmelia.zenmelia.presenter.iview.login.IOldUserInfoView;
import com.zenmelia.zenmelia.presenter.presenter.login.base.BaseLoginPresenter;

import java.util.Map;

/**
 * Description：补充用户旧信息（e族旧信息）
 * e族微信公众号的个人信息绑定，
 * 工作内容：用户信息补充界面的逻辑处理（校验，提交）、界面跳转
 */
public class OldUserInfoPresenter extends BaseLoginPresenter implements IOldUserInfoPresenter {
    /**
     * Log tag used when logging the mapped user after a successful bind.
     */
    private static String TAG="OldUserInfoPresenter";
    /**
     * Kept with its concrete view type so the presenter can reach the form's fields and buttons;
     * the same object is also handed to the base presenter.
     */
    private IOldUserInfoView mView;
    private UserInteractor mInteractor;

    /**
     * 用户信息补充界面的逻辑处理
     */
    public OldUserInfoPresenter(IOldUserInfoView view, UserInteractor interactor) {
        // The base presenter receives the same view and interactor, so wechatLogin and loginAction
        // work on the objects stored here.
        super(view, interactor);
        this.mView = view;
        this.mInteractor = interactor;

    }

    /**
     * 提交用户信息
     */
    @Override
    public void login() {
        // Every field is trimmed before checking, so input made only of spaces counts as empty.
        String username = mView.getUsernameEdit().getText().toString().trim();
        String pwd = mView.getPwdEdit().getText().toString().trim();
        String mobile = mView.getMobileEdit().getText().toString().trim();
        String code=mView.getCodeEdit().getText().toString().trim();

        // Checks run in screen order and stop at the first failure with a single toast: username,
        // password, mobile presence, mobile format, then code. The code's length is not rechecked
        // here; the watchers gate submit on a six-character code.
        if (StringUtil.isNullString(username)) {
            ToastUtil.showToast("请输入e族用户名!");
            return;
        }

        if (StringUtil.isNullString(pwd)) {
            ToastUtil.showToast("请输入密码!");
            return;
        }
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

        // Submit is disabled and greyed before the request so it cannot be sent twice; each
        // callback below restores it.
        mView.showLoading();
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_unable));
        // The union id comes from preferences. It and the password are encrypted with ApiSecret,
        // while username, mobile and code are sent as typed.
        String unionId= PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingWechatUnionid();
        mInteractor.wechatOldUserBind(
                ApiSecret.encrypt(unionId),
                username,
                mobile,
                code,
                ApiSecret.encrypt(pwd),
                new BaseSubscribe<Response<User>>() {
                    @Override
                    public void onSuccess(Response<User> result) {
                        // The button is restored before the result is inspected, so a rejected
                        // bind leaves the form ready for another try.
                        mView.hideLoading();
                        mView.getSubmit().setEnabled(true);
                        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_enable));

                        int retCode = result.getRecode();
                        String retMsg = result.getMsg();
                        if (result.isSuccess()) {
                            // Expects the response data to be a map whose info entry holds the
                            // user's fields, which BeanUtil maps onto a User.
                            User user = BeanUtil.getInstance().map2Bean((Map) ((Map) result.getData()).get("info"), User.class);
                            LogUtils.d(TAG,"user:"+user.toString());
                            KeyBoardUtils.closeKeybord(mView.getCodeEdit(), BaseApplication.getContext());
                            ToastUtil.showToast("登录成功");
                            //登录信息保存，跳转主界面
                            loginAction(user);
                            return;
                        }
                        // Any non-success result is handed to BaseConfig.retCodeVerify with its
                        // code and message.
                        BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failures run the base subscriber's handling first, then undo the loading
                        // state just as onSuccess does.
                        super.onError(e);
                        mView.hideLoading();
                        mView.getSubmit().setEnabled(true);
                        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_enable));
                    }
                });
    }

    @Override
    public void wechatLogin() {
        // Defers entirely to the base presenter.
        super.wechatLogin();
    }

    @Override
    public void sendCode() {
        //验证码获取
        String mobile = mView.getMobileEdit().getText().toString().trim();
        // Uses the same mobile checks as login, so an empty or badly formed number neither starts
        // the countdown nor sends a request.
        if (StringUtil.isNullString(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        boolean isMobile = RegexValidateUtil.checkCellphone(mobile);
        if (!isMobile) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        //获取验证码
        new TimeCount(mView.getSend() , mView.getSendTv() , 60000 , 1000).start();
        mView.getCodeEdit().setFocusable(true);
        mView.getCodeEdit().requestFocus();

        mInteractor.sendCodeFast(mobile, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // Return code 10001 is handled before the success check with its own toast, so it
                // never reaches retCodeVerify.
                if(retCode==10001){
                    ToastUtil.showToast("用户不存在，请先注册");
                    return;
                }
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(),retCode,retMsg);
                    return;
                }
                ToastUtil.showToast("验证码发送成功");

            }

            @Override
            public void onError(Throwable e) {
                // Only the base error handling runs; the countdown that is already running is left
                // as it is.
                super.onError(e);
            }
        });


    }

    @Override
    public void initUI(){
        // Both buttons start disabled, and only the watchers attached by initEdit enable them, so
        // initUI must run before the form is usable.
        mView.getSend().setEnabled(false);
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_unable));
        mView.getSubmit().setClickable(false);

        initEdit();

    }

    /**
     * 用户输入信息监听
     */
    private void initEdit() {
        // Each watcher rereads the fields it needs on every change instead of using the edited
        // text passed in as s.
        TextWatcher editTextNumberClick = new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty mobile enables send; its format is checked only when sendCode
                // runs. Submit here needs only a non-empty mobile and a six-character code,
                // without looking at username or password.
                String content = mView.getMobileEdit().getText().toString().trim();
                if(!StringUtil.isNullString(content)){
                    mView.getSend().setEnabled(true);
                }else{
                    mView.getSend().setEnabled(false);
                }
                if(!StringUtil.isNullString(content)&&checkEditVerifyCode()){
                    mView.getSubmit().setEnabled(true);
                    mView.getSubmit().setClickable(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_enable));
                }else{
                    mView.getSubmit().setEnabled(false);
                    mView.getSubmit().setClickable(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_unable));
                }

            }
        };

        TextWatcher editTextVerifyCode = new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Code edits enable submit only when the code has six characters and username and
                // password are non-empty; the mobile is left to login's own checks. This watcher
                // sets clickable as well as enabled.
                String code = mView.getCodeEdit().getText().toString().trim();
                String idStr = mView.getUsernameEdit().getText().toString().trim();
                String pwdStr = mView.getPwdEdit().getText().toString().trim();
                if(checkEditVerifyCode()&&!StringUtil.isNullString(code)&&!StringUtil.isNullString(idStr) && !StringUtil.isNullString(pwdStr)){
                    mView.getSubmit().setClickable(true);
                    mView.getSubmit().setEnabled(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_enable));
                }else{
                    mView.getSubmit().setClickable(false);
                    mView.getSubmit().setEnabled(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_unable));
                }

            }
        };


        TextWatcher mUserNameInputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rule as the code watcher, but changes only enabled and the text
                // colour; clickable stays as another watcher last set it.
                String code = mView.getCodeEdit().getText().toString().trim();
                String idStr = mView.getUsernameEdit().getText().toString().trim();
                String pwdStr = mView.getPwdEdit().getText().toString().trim();
                if (!StringUtil.isNullString(idStr) && !StringUtil.isNullString(pwdStr) && checkEditVerifyCode() && !StringUtil.isNullString(code)) {
                    mView.getSubmit().setEnabled(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_enable));

                } else {
                    mView.getSubmit().setEnabled(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_unable));
                }

            }
        };

        TextWatcher mPasswordInputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Identical to the username watcher, so editing either field re-evaluates the full
                // rule.
                String code = mView.getCodeEdit().getText().toString().trim();
                String idStr = mView.getUsernameEdit().getText().toString().trim();
                String pwdStr = mView.getPwdEdit().getText().toString().trim();
                if (!StringUtil.isNullString(idStr) && !StringUtil.isNullString(pwdStr) && checkEditVerifyCode() && !StringUtil.isNullString(code)) {
                    mView.getSubmit().setEnabled(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_enable));
                } else {
                    mView.getSubmit().setEnabled(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(),R.color.login_btn_text_unable));
                }
            }
        };
        // Each field gets its own watcher, and whichever field changed last decides the submit
        // state.
        mView.getUsernameEdit().addTextChangedListener(mUserNameInputListener);
        mView.getPwdEdit().addTextChangedListener(mPasswordInputListener);
        mView.getMobileEdit().addTextChangedListener(editTextNumberClick);
        mView.getCodeEdit().addTextChangedListener(editTextVerifyCode);

    }


    private boolean checkEditVerifyCode(){
        // Length is taken from the untrimmed text: "123456" passes, "12345" fails, and " 12345"
        // also passes because the leading space counts. TextUtils.isEmpty runs first, so empty
        // text returns false before the length is checked.
        if(!TextUtils.isEmpty(mView.getCodeEdit().getText())&&mView.getCodeEdit().getText().toString().length()==6){
            return true;
        }
        return false;
    }


}
