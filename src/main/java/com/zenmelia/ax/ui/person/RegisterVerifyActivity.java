/*
 * First step of sign-up: the user enters a phone number, requests an SMS code, types the
 * six-character code and, once the server accepts it, moves on to RegisterActivity with the number
 * and code as extras. TextWatchers on both fields gate the send button on a valid phone number and
 * the next button on a valid number plus a six-character code. A successful SMS request starts a
 * 60-second TimeCount that keeps the send button disabled and shows the remaining seconds. Each
 * request shows the loading view, and both of its callbacks dismiss it and re-enable the tapped
 * button.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zalravio.alibs.utils.StringUtils;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

/**
 * Description:
 * 注册验证号码
 */
public class RegisterVerifyActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "RegisterVerifyActivity";

    private Button mBtnSend;
    private Button mBtnNext;
    private ImageView mImgBreak;
    private EditText mInputNumberHint;
    private EditText mInputCodeHint;
    /**
     * Created once in initView and started after each successful SMS request.
     */
    private TimeCount mTimeCount;
    private Context context;
    private RequestLoadingView mNextLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_verify);
        context = this;
        initView();
    }

    private void initView() {
        mNextLoadingView = (RequestLoadingView) findViewById(R.id.nextLoadingView);
        mInputNumberHint = (EditText) findViewById(R.id.et_inputNumber);
        mInputCodeHint = (EditText) findViewById(R.id.et_verifyCode);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mBtnNext = (Button) findViewById(R.id.btn_Next);
        mImgBreak = (ImageView) findViewById(R.id.iv_exit_1);
        // 60000 ms in total with a tick every 1000 ms, so the send button label counts down
        // roughly one second per tick.
        mTimeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象

        mBtnSend.setOnClickListener(this);
        mImgBreak.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // Both buttons start disabled; the watchers enable them once the fields validate.
        mBtnSend.setEnabled(false);
        mBtnNext.setEnabled(false);
        mBtnNext.setClickable(false);

        mInputNumberHint.setInputType(InputType.TYPE_CLASS_PHONE);
        SpannableString stringNumber = new SpannableString("请输入手机号");
        // 14 dip, scaled with screen density, applied over the whole hint text.
        AbsoluteSizeSpan numberSize = new AbsoluteSizeSpan(14, true);
        stringNumber.setSpan(numberSize, 0, stringNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInputNumberHint.setHint(new SpannableString(stringNumber));
        mInputNumberHint.addTextChangedListener(editTextNumberClick);

        mInputNumberHint.setInputType(2);
        SpannableString stringCode = new SpannableString("验证码");
        AbsoluteSizeSpan codeSize = new AbsoluteSizeSpan(14, true);
        stringCode.setSpan(codeSize, 0, stringCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInputCodeHint.setHint(new SpannableString(stringCode));
        mInputCodeHint.addTextChangedListener(editTextVerifyCode);
    }

    @Override
    public void onClick(View view) {
        // Both fields are read and trimmed on every click, even for the exit icon.
        String phoneNumber = mInputNumberHint.getText().toString().trim();
        String codeNumber = mInputCodeHint.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_exit_1:
                finishCurrentActivity();
                break;
            case R.id.btn_send:
                // Disabled until the SMS request answers, so repeated taps do not send several
                // messages.
                mBtnSend.setEnabled(false);
                hideKeyBoard();
                verifyPhoneNumber(phoneNumber);
                break;
            case R.id.btn_Next:
                mBtnNext.setEnabled(false);
                hideKeyBoard();
                verifyCodeNumber(codeNumber);
                break;
        }
    }
    /** 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // After the full 60 s the send button is usable again, with a retry label.
            mBtnSend.setEnabled(true);
            mBtnSend.setText("重新验证");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabled on every tick, which also overrides the number watcher if an edit
            // re-enabled it mid-countdown. The division is integer, so 45700 ms left shows "45s".
            mBtnSend.setEnabled(false);
            mBtnSend.setText(millisUntilFinished / 1000 + "s");
        }
    }
    /**
     * 验证手机号码回调
     *
     * **/
    private void verifyPhoneNumber(String phoneNumber) {
        mNextLoadingView.show();

        UserService userService = new UserService();
        userService.sendRegisterSMS(phoneNumber, new ServiceCallBack() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                mNextLoadingView.dismiss();
                // The button is enabled again on any failure; only failures other than network and
                // parse errors also switch its label to the retry text, so a connection error
                // keeps the previous label.
                mBtnSend.setEnabled(true);
                ToastUtil.showShort(errorInfo);
                if (code != IfOkNet.NET_ERROR_CODE && code != IfOkNet.PARSE_ERROR_CODE) {
                    mBtnSend.setClickable(true);
                    mBtnSend.setText("重新验证");
                }
            }

            @Override
            public void success(RespBean resp, Response payload) {
                mNextLoadingView.dismiss();
                // Enabled here, then the timer starts and its ticks disable it again until the
                // countdown ends.
                mBtnSend.setEnabled(true);
                mTimeCount.start();
                // Focus moves to the code field so the SMS code can be typed next.
                mInputCodeHint.setFocusable(true);
                mInputCodeHint.requestFocus();
                ToastUtil.showShort(resp.getRspInfo().getRspDesc());
            }
        });
    }
    /**
     * 下一步验证code码回调
     *
     * **/
    private void verifyCodeNumber(final String telCode) {
        mNextLoadingView.show();
        // The phone number is read again from the field at this moment, so an edit made after
        // sending the SMS changes which number is verified and later registered.
        final String phoneNumber = mInputNumberHint.getText().toString().trim();
        UserService userService = new UserService();
        userService.verifyRegisterSMSCode(phoneNumber, telCode, new ServiceCallBack() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                mNextLoadingView.dismiss();
                mBtnNext.setEnabled(true);
                ToastUtil.showShort(errorInfo);
            }

            @Override
            public void success(RespBean resp, Response payload) {
                mNextLoadingView.dismiss();
                mBtnNext.setEnabled(true);

                // The "mobile" and "telcode" keys must match those RegisterActivity reads. This
                // activity is not finished and stays below RegisterActivity in the stack.
                Intent intent = new Intent(RegisterVerifyActivity.this, RegisterActivity.class);
                intent.putExtra("mobile", phoneNumber);
                intent.putExtra("telcode", telCode);
                startActivity(intent);
                animRightToLeft();

                ToastUtil.showShort(resp.getRspInfo().getRspDesc());
            }
        });
    }

    TextWatcher editTextNumberClick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send button follows only the phone check, while next needs both, so making the
            // number invalid also disables next.
            if (checkEditVerifyNumber()) {
                mBtnSend.setEnabled(true);
            } else {
                mBtnSend.setEnabled(false);
            }
            if (checkEditVerifyNumber() && checkEditVerifyCode()) {
                mBtnNext.setEnabled(true);
                mBtnNext.setClickable(true);
            } else {
                mBtnNext.setEnabled(false);
                mBtnNext.setClickable(false);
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
            // Mirrors the number watcher so the next button reflects both fields, whichever one
            // changed.
            if (checkEditVerifyCode() && checkEditVerifyNumber()) {
                mBtnNext.setClickable(true);
                mBtnNext.setEnabled(true);
            } else {
                mBtnNext.setClickable(false);
                mBtnNext.setEnabled(false);
            }
        }
    };
    private boolean checkEditVerifyNumber() {
        // Beyond being non-empty, validity is whatever StringUtils.isPhoneNum accepts; the text is
        // not trimmed here, although onClick trims it before sending.
        return !TextUtils.isEmpty(mInputNumberHint.getText()) && StringUtils.isPhoneNum(mInputNumberHint.getText().toString());
    }
    private boolean checkEditVerifyCode() {
        // Exactly six characters: "12345" and "1234567" fail, "123456" passes; the characters are
        // not checked to be digits.
        return !TextUtils.isEmpty(mInputCodeHint.getText()) && mInputCodeHint.getText().toString().length() == 6;
    }
    /**
     * A null current focus or any other exception is swallowed, so a failed keyboard hide is
     * silent.
     */
    private void hideKeyBoard() {
        try {
            if (mInputManager != null) {
                mInputManager.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the exit icon instead of the default back handling.
        finishCurrentActivity();
    }


    /**
     * 协议
     * **/
    public void openDeclaration(View view){
        // Opens the agreement screen; the View parameter lets the method serve as a click handler.
        startActivity(new Intent(this, ServerArcticleActivity.class));
    }
}
