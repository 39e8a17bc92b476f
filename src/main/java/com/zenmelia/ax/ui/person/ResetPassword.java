/*
 * Lets a user set a new password once the mobile number and verification code have arrived as
 * Intent extras. The typed password is encrypted with ApiSecret and sent through
 * UserService.resetPassword. On success the returned account is saved locally and in
 * GestureInfoHelper, a LoginEvent is posted and LoginNewActivity is opened. The submit button is
 * enabled by VerifyListener once six characters are typed, and it is disabled while a request is
 * running. initData must run before initViews because initViews displays mobileNumber.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.ax.commons.utils.GestureInfoHelper;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.entity.event.LoginEvent;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 重置密码
 */
public class ResetPassword extends BaseActivity implements View.OnClickListener {

    private TextView mobileView;
    private EditText newPassword;
    private Button modifyButton;
    private CheckBox showButton;
    /**
     * The empty defaults are replaced in initData. onClick checks both values with
     * StringUtils.isEmpty before any request is made.
     */
    private String mobileNumber = "";
    private String verifyCode = "";
    /**
     * Loading overlay from the layout, shown from the start of the reset request until either
     * callback dismisses it.
     */
    private RequestLoadingView progressDialog;
    private ImageView exit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Runs first so that mobileNumber is already filled when initViews puts it on screen.
        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobile");
        verifyCode = intent.getStringExtra("verifyCode");
    }

    private void initViews() {
        mobileView = (TextView) findViewById(R.id.mobile);
        progressDialog  = (RequestLoadingView) findViewById(R.id.progress_bar_parent);
        mobileView.setText(mobileNumber);

        newPassword = (EditText) findViewById(R.id.new_password);
        newPassword.addTextChangedListener(new VerifyListener());

        modifyButton = (Button) findViewById(R.id.perform_modify);
        modifyButton.setOnClickListener(this);

        showButton = (CheckBox) findViewById(R.id.show_password);
        showButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An unchecked box shows the password as plain text, and a checked box masks it.
                if (!isChecked) {
                    newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the transformation changes, the cursor is put back at the end of the text
                // so that typing continues after the last character.
                CharSequence text = newPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
        // Checking the box here applies the masking transformation through the listener above, so
        // the field starts hidden.
        showButton.setChecked(true);

        exit = (ImageView) findViewById(R.id.exit);
        exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.perform_modify:
                String password = newPassword.getText().toString();
                // Only the two extras are validated here; the minimum password length is enforced
                // by VerifyListener toggling the button.
                if(StringUtils.isEmpty(mobileNumber) || StringUtils.isEmpty(verifyCode)){
                    ToastUtil.showShort("信息错误，返回重试");
                }else {
                    hideKeyboard();
                    requestModifyPassword(mobileNumber, verifyCode,password);
                }

                break;
        }

    }

    private void requestModifyPassword(String mobile, String code, String newPassword) {

        // Disabling the button keeps repeated taps from sending more requests while one is
        // pending. Each failure branch below re-enables it.
        progressDialog.show();
        modifyButton.setEnabled(false);
        UserService userService = new UserService();
        //加密
        userService.resetPassword(mobile, code, ApiSecret.encrypt(newPassword), new ServiceCallBack<UserDataBean>() {
            @Override
            public void failed(int code, String str, String url) {
                // Dismisses the overlay, re-enables the button and shows the server's message.
                progressDialog.dismiss();
                //获取失败的信息
                modifyButton.setEnabled(true);
                ToastUtil.showShort(str);
            }

            @Override
            public void success(RespBean resp, Response<UserDataBean> response) {
                progressDialog.dismiss();
                //获取服务器接收的数据
                if (response.body() != null) {
                    UserDataBean userDataBean = response.body();
                    UserAccount.saveAccountInfoToLocal(userDataBean);
                    // Hands GestureInfoHelper the username together with the unencrypted new
                    // password, not the encrypted form sent to the server.
                    GestureInfoHelper.saveUserInfo(ResetPassword.this, userDataBean, userDataBean.username, newPassword);
                    /**
                     * 判断修改密码的用户是否已绑定手势
                     * true-重新同步手势用户信息
                     */
                    if (!TextUtils.isEmpty(userDataBean.username)) {
                        if (GestureInfoHelper.editUserHaveBindGesture(ResetPassword.this, userDataBean.username)) {
                            GestureInfoHelper.syncUserInfoToGesture(ResetPassword.this);
                            GestureInfoHelper.setCanUseGesture(ResetPassword.this, true);
                        }
                    }
                    //发送登录事件
                    EventBus.getDefault().post(new LoginEvent());

                    Intent intent = new Intent();
                    intent.setClass(ResetPassword.this, LoginNewActivity.class);
                    // Opens LoginNewActivity with a "result" extra of "finish", then closes this
                    // screen through finishActivityTopToBottom instead of the overridden finish.
                    intent.putExtra("result", "finish");
                    startActivity(intent);
                    finishActivityTopToBottom();

                    ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                } else {

                    modifyButton.setEnabled(true);
                    if(!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())){
                        ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                    }else {
                        ToastUtil.showShort("服务器异常");
                    }

                }
            }
        });
    }

    /**
     * toggleSoftInput switches the keyboard's current state rather than forcing it hidden. It runs
     * only when the input method manager reports itself active.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finish() {
        finishCurrentActivity();
    }

    /**
     * Enables the submit button while the field holds six or more characters. For example, five
     * characters disable it and a sixth enables it.
     */
    class VerifyListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 不记录密码内容
            ALog.d("beforeTextChanged:" + s.length());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 6) {
                modifyButton.setEnabled(true);
            } else {
                modifyButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
