/*
 * Runs the first two steps of a phone-number registration: the send button posts step 1 with the
 * typed mobile to the register service, and the next button posts step 2 with the mobile and the
 * six-character code, then opens SignUp_Activity with both when the reply code is 1000. Two
 * TextWatchers keep the send and next buttons enabled only while checkEditVerifyNumber and
 * checkEditVerifyCode accept the fields. The TimeCount timer is started by a 1000 reply to step 1
 * and controls the send button's label and enabled state for 60 seconds. finishFlag, raised by
 * finish(), makes all four request callbacks skip their view and toast work.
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
import cn.zalravio.alibs.utils.log.ALog;

import com.zenmelia.api.Api;
import com.zenmelia.api.ApiParams;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.JsonParseApiListener;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.zenmelia.R;

public class VerifyNumber_Activity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "VerifyNumber_Activity";
    private EditText mInputNumberHint, mInputCodeHint;
    private Button mBtnSend, mBtnNext;
    /**
     * Created once in initView; start() is called after each step-1 reply with code 1000.
     */
    private TimeCount mTimeCount;

    private ImageView mImgBreak;
    private Context context;
    private RequestLoadingView mNextLoadingView;
    /**
     * Only finish() sets this; callbacks check it so a reply arriving afterwards leaves the views
     * and toasts alone.
     */
    private Boolean finishFlag = false;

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
        // 60 000 ms total with a tick every 1000 ms, so the send button counts down in whole
        // seconds before onFinish restores it.
        mTimeCount = new TimeCount(1000 * 60, 1000);

        mBtnSend.setOnClickListener(this);
        mImgBreak.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        // Both buttons start disabled; the TextWatchers enable them once the inputs pass their
        // checks.
        mBtnSend.setEnabled(false);
        mBtnNext.setEnabled(false);
        mBtnNext.setClickable(false);

        mInputNumberHint.setInputType(InputType.TYPE_CLASS_PHONE);
        SpannableString stringNumber = new SpannableString("请输入手机号");
        // The true flag makes 14 a dp size; the span covers the whole hint text so only the hint
        // is resized.
        AbsoluteSizeSpan numberSize = new AbsoluteSizeSpan(14, true);
        stringNumber.setSpan(numberSize, 0, stringNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInputNumberHint.setHint(new SpannableString(stringNumber));
        mInputNumberHint.addTextChangedListener(editTextNumberClick);

        mInputCodeHint.setInputType(InputType.TYPE_CLASS_NUMBER);
        SpannableString stringCode = new SpannableString("验证码");
        AbsoluteSizeSpan codeSize = new AbsoluteSizeSpan(14, true);
        stringCode.setSpan(codeSize, 0, stringCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInputCodeHint.setHint(new SpannableString(stringCode));
        mInputCodeHint.addTextChangedListener(editTextVerifyCode);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed before the switch, so the values sent are the field
        // contents at click time.
        final String PhoneNumber = mInputNumberHint.getText().toString().trim();
        final String CodeNumber = mInputCodeHint.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_exit_1:
                finishCurrentActivity();
                break;
            case R.id.btn_send:
                // Disabled before the request so repeated taps cannot send duplicate step-1
                // requests; both callbacks enable it again.
                mBtnSend.setEnabled(false);
                hideKeyBoard();
                verifyPhoneNumber(PhoneNumber);
                break;
            case R.id.btn_Next:
                // Disabled during the step-2 request; both callbacks enable it again.
                mBtnNext.setEnabled(false);
                hideKeyBoard();
                verifyCodeNumber(CodeNumber);
                break;
        }
    }

    private void verifyPhoneNumber(String pNumber) {
        // Shown here and dismissed in both callbacks, unless finishFlag is already set, in which
        // case it stays up.
        mNextLoadingView.show();
        ApiParams params = new ApiParams();
        params.put("serviceName", "register_new_api");
        params.put("step", "1");
        params.put("mobile", pNumber);

        Api.getInstance().setHeader(ApplicationHolder.getApplication().getHeader()).request(VerifyNumber_Activity.this, "https://gw.api.example/bbs/bbsapinew/register_new_api.php",
                params,
                new JsonParseApiListener() {
                    @Override
                    public void parseSuccess(Object result, String info, int rspCode) {
                        if (!finishFlag) {
                            mNextLoadingView.dismiss();
                            // Enabled here, but on a 1000 reply the timer started below disables
                            // it again on every tick until onFinish.
                            mBtnSend.setEnabled(true);
                            ALog.d("" + rspCode);
                            if (rspCode == 1000) {
                                mTimeCount.start();
                                mInputCodeHint.setFocusable(true);
                                mInputCodeHint.requestFocus();
                            } else {
                                // Any other code relabels the button so the user can request a
                                // code again at once.
                                mBtnSend.setClickable(true);
                                mBtnSend.setText("重新验证");
                            }
                            ToastUtil.showShort(info);
                        }
                    }

                    @Override
                    public void parseFailed(String result) {
                        if (!finishFlag) {
                            mNextLoadingView.dismiss();
                            mBtnSend.setEnabled(true);
                            ALog.d(result.toString());
                            ToastUtil.showShort(result);
                        }
                    }
                }
        );
    }

    private void verifyCodeNumber(String mCodeNumber) {
        mNextLoadingView.show();
        // The mobile is read again from the field, so step 2 sends whatever the field holds now,
        // even if it was edited after step 1.
        final String PhoneNumber = mInputNumberHint.getText().toString().trim();
        ApiParams params = new ApiParams();
        params.put("serviceName", "register_new_api");
        params.put("step", "2");
        params.put("mobile", PhoneNumber);
        params.put("telcode", mCodeNumber);

        Api.getInstance().setHeader(ApplicationHolder.getApplication().getHeader()).request(VerifyNumber_Activity.this, "https://gw.api.example/bbs/bbsapinew/register_new_api.php",
                params,
                new JsonParseApiListener() {
                    @Override
                    public void parseSuccess(Object result, String info, int rspCode) {
                        if (!finishFlag) {
                            mNextLoadingView.dismiss();
                            mBtnNext.setEnabled(true);
                            ALog.d("" + rspCode);
                            if (rspCode == 1000) {
                                // The mobile and code go on as extras; this screen is not
                                // finished, so back returns here.
                                Intent intent = new Intent(VerifyNumber_Activity.this, SignUp_Activity.class);
                                intent.putExtra("mobile", PhoneNumber);
                                intent.putExtra("telcode", mCodeNumber);
                                startActivity(intent);
                                animRightToLeft();
                            }
                            // The server's info text is toasted for every code, including 1000.
                            ToastUtil.showShort(info);
                        }

                    }

                    @Override
                    public void parseFailed(String result) {
                        if (!finishFlag) {
                            mNextLoadingView.dismiss();
                            mBtnNext.setEnabled(true);
                            ALog.d(result.toString());
                            ToastUtil.showShort(result);
                        }
                    }
                }
        );
    }

    private boolean checkEditVerifyNumber() {
        // True only for non-empty text that StringUtils.isPhoneNum accepts; the emptiness test
        // runs first.
        return (!TextUtils.isEmpty(mInputNumberHint.getText()) && StringUtils.isPhoneNum(mInputNumberHint.getText().toString())) ? true : false;
    }


    private boolean checkEditVerifyCode() {
        // Checks only the length: "123456" passes and "12345" or "1234567" fail.
        return (!TextUtils.isEmpty(mInputCodeHint.getText()) && mInputCodeHint.getText().toString().length() == 6) ? true : false;
    }


    /**
     * 监听 输入的手机
     */
    TextWatcher editTextNumberClick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send follows phone validity; if this enables it during a countdown, the next onTick
            // disables it again within a second.
            if (checkEditVerifyNumber()) {
                mBtnSend.setEnabled(true);
            } else {
                mBtnSend.setEnabled(false);
            }

            // Next is rechecked here too because editing the phone can invalidate a pair that was
            // valid before.
            if (checkEditVerifyNumber() && checkEditVerifyCode()) {
                mBtnNext.setEnabled(true);
                mBtnNext.setClickable(true);
            } else {
                mBtnNext.setEnabled(false);
                mBtnNext.setClickable(false);
            }

        }
    };


    /**
     * 监听 输入的验证码
     */
    TextWatcher editTextVerifyCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the phone watcher so Next needs both a valid phone and a six-character code,
            // whichever field changed last.
            if (checkEditVerifyCode()&&checkEditVerifyNumber()) {
                mBtnNext.setClickable(true);
                mBtnNext.setEnabled(true);

            } else {
                mBtnNext.setClickable(false);
                mBtnNext.setEnabled(false);
            }
        }
    };


    // 发送验证码计时器 内部类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables send with a retry label once the 60 seconds are up.
            mBtnSend.setEnabled(true);
            mBtnSend.setText("重新验证");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            mBtnSend.setEnabled(false);
            // Integer division drops the remainder, e.g. 42 500 ms left shows "42s".
            mBtnSend.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private void hideKeyBoard() {
        try {
            // If no view has focus, getCurrentFocus returns null; the exception that follows is
            // swallowed and the keyboard stays as it is.
            if (mInputManager != null) {
                mInputManager.hideSoftInputFromWindow(VerifyNumber_Activity.this.getCurrentFocus().getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 当页面要销毁的时候，无论请求是否回调都不在执行
     */
    @Override
    public void finish() {
        // Only raises finishFlag and does not call super.finish(); the exit icon and the back key
        // call finishCurrentActivity instead.
        finishFlag = true;
    }

    //返回键处理
    @Override
    public void onBackPressed() {
        // Back goes through finishCurrentActivity, the same path as the exit icon.
        finishCurrentActivity();
    }

    /**
     * Takes a View parameter to fit the click-handler signature; it only opens
     * ServerArcticleActivity.
     */
    public void openDeclaration(View view) {
        startActivity(new Intent(this, ServerArcticleActivity.class));
    }
}
