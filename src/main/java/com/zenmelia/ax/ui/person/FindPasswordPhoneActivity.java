/*
 * Runs the phone step of password recovery: the user enters a mobile number, asks the server to
 * send a code, then submits the number and code, and on response code 1000 the screen opens
 * ResetPassword with both values. Two text watchers enable or disable the send-code and next
 * buttons as the input changes, and each request disables its button until its callback runs.
 * After a code is sent, a TimeTask on a background thread posts one message per second to
 * MyHandler, which makes every countdown change to the button on the main thread. Both finish and
 * onDestroy cancel the countdown.
 */
package com.zenmelia.ax.ui.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;

import com.zenmelia.api.Api;
import com.zenmelia.api.ApiParams;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.JsonParseApiListener;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.zenmelia.R;

public class FindPasswordPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView et_findpassword_phone_exit;
    private EditText et_findpassword_phone_code;
    private EditText et_findpassword_phone_phone;
    private Button btn_findpassword_phone_sendcode;
    private Button btn_findpassword_phone_next;
    private RequestLoadingView progressDialog;
    /**
     * Length of the resend countdown in seconds. TimeTask posts 60, 59 … 0 and then one end
     * message, so the button is blocked for about 61 seconds.
     */
    private static final int TIME_COUNT = 60;
    /**
     * Message codes that MyHandler switches on. COUNT_WHAT carries the remaining seconds in arg1,
     * while END_WHAT carries nothing and restores the resend label.
     */
    private static final int END_WHAT = 2;
    private static final int COUNT_WHAT = 1;
    /**
     * The handler is created in onCreate on the main thread, so its messages are handled there
     * even though TimeTask posts them from a worker thread.
     */
    private Handler myHandler;
    /**
     * There is one countdown instance per activity. Each successful code request runs it on a new
     * Thread, and finish and onDestroy call cancel on it.
     */
    private TimeTask timeTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpasswordphone);
        myHandler = new MyHandler();
        timeTask = new TimeTask();
        initView();
    }

    private void initView() {
        progressDialog = (RequestLoadingView) findViewById(R.id.progressBar);
        et_findpassword_phone_phone = (EditText) findViewById(R.id.et_findpassword_phone_phone);
        et_findpassword_phone_code = (EditText) findViewById(R.id.et_findpassword_phone_code);
        btn_findpassword_phone_sendcode = (Button) findViewById(R.id.btn_findpassword_phone_sendcode);
        btn_findpassword_phone_sendcode.setOnClickListener(this);
        // Both buttons start disabled. MobileChangedListener and VerifyListener turn them on once
        // the typed input looks valid.
        btn_findpassword_phone_sendcode.setEnabled(false);
        et_findpassword_phone_exit = (ImageView) findViewById(R.id.et_findpassword_phone_exit);
        et_findpassword_phone_exit.setOnClickListener(this);
        btn_findpassword_phone_next = (Button) findViewById(R.id.btn_findpassword_phone_next);
        btn_findpassword_phone_next.setOnClickListener(this);
        btn_findpassword_phone_next.setEnabled(false);
        et_findpassword_phone_phone.addTextChangedListener(new MobileChangedListener());
        et_findpassword_phone_code.addTextChangedListener(new VerifyListener());

    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, including the exit view, so each branch
        // sees the input as it is at click time.
        String verifyCode = et_findpassword_phone_code.getText().toString().trim();
        String mobileNumber = et_findpassword_phone_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.et_findpassword_phone_exit:
                FindPasswordPhoneActivity.this.finish();
                break;
            case R.id.btn_findpassword_phone_sendcode:
                // The number is checked again at click time. A number that became invalid after
                // the watcher enabled the button only produces a toast.
                if (!StringUtils.isEmpty(mobileNumber) && StringUtils.isPhoneNum(mobileNumber)) {
                    hideKeyboard();
                    requestVerifyCode(mobileNumber);
                } else {
                    ToastUtil.showShort("请正确输入手机号");
                }
                break;
            case R.id.btn_findpassword_phone_next:
                // The number is checked first, then the code must be non-empty. The code's length
                // is not checked here, only by the watchers when they enable the button.
                if (!StringUtils.isEmpty(mobileNumber) && StringUtils.isPhoneNum(mobileNumber)) {
                    hideKeyboard();
                    if (!StringUtils.isEmpty(verifyCode)) {
                        verifyMobileNumber(mobileNumber, verifyCode);
                    } else {
                        ToastUtil.showShort("验证码不能为空");
                    }
                } else {
                    ToastUtil.showShort("请正确输入手机号");
                }
                break;
            default:
                break;
        }
    }

    ///获取验证码
    private void requestVerifyCode(String mobileNumber) {
        // The loading view shows and the send button is disabled until a callback runs, so a
        // second tap cannot start another request while one is in progress.
        progressDialog.show();
        btn_findpassword_phone_sendcode.setEnabled(false);
        ApiParams apiParams = new ApiParams();
        apiParams.put("serviceName", "register_new_api");
        // Step 1 of register_new_api asks the server to send a code to this mobile.
        // verifyMobileNumber sends step 2 to the same endpoint, adding the code as telcode.
        apiParams.put("step", "1");
        apiParams.put("mobile", mobileNumber);
        Api.getInstance().setHeader(FBApplication.getInstance().getHeader())
                .request(this, "https://gw.bbs-portal.example/bbs/bbsapinew/password_new_api.php", apiParams, new JsonParseApiListener() {
                    @Override
                    public void parseFailed(String msg) {
                        progressDialog.dismiss();
                        ALog.d(msg.toString());
                        // On failure the button is re-enabled at once with the resend label, so
                        // the user can retry without waiting for a countdown.
                        btn_findpassword_phone_sendcode.setText("重新发送");
                        btn_findpassword_phone_sendcode.setEnabled(true);
                        ToastUtil.showShort(msg);
                    }

                    @Override
                    public void parseSuccess(Object json, String msg, int rspDesc) {
                        progressDialog.dismiss();
                        ALog.d(rspDesc + "");
                        // Only rspDesc 1000 counts as sent, and then the countdown keeps the
                        // button disabled. Any other code re-enables the button with the resend
                        // label straight away. The server message is shown as a toast in both
                        // cases.
                        if (rspDesc == 1000) {
                            new Thread(timeTask).start();
                        } else {
                            btn_findpassword_phone_sendcode.setText("重新发送");
                            btn_findpassword_phone_sendcode.setEnabled(true);
                        }
                        ToastUtil.showShort(msg);
                        ALog.d(msg);

                    }
                });
    }

    private void verifyMobileNumber(final String mobileNumber, final String verifyCode) {
        progressDialog.show();
        // Next stays disabled while verification is in progress, so the same code cannot be
        // submitted twice at once.
        btn_findpassword_phone_next.setEnabled(false);
        ApiParams apiParams = new ApiParams();
        apiParams.put("serviceName", "register_new_api");
        apiParams.put("step", "2");
        apiParams.put("mobile", mobileNumber);
        apiParams.put("telcode", verifyCode);
        Api.getInstance().setHeader(FBApplication.getInstance().getHeader())
                .request(this, "https://gw.bbs-portal.example/bbs/bbsapinew/password_new_api.php", apiParams, new JsonParseApiListener() {
                    @Override
                    public void parseFailed(String msg) {
                        progressDialog.dismiss();
                        ALog.d(msg.toString());
                        btn_findpassword_phone_next.setEnabled(true);
                        ToastUtil.showShort(msg);
                    }

                    @Override
                    public void parseSuccess(Object json, String msg, int rspDesc) {
                        progressDialog.dismiss();
                        ALog.d(rspDesc + "");
                        // On 1000 the mobile and code are passed to ResetPassword as the extras
                        // mobile and verifyCode. This screen is not finished here.
                        if (rspDesc == 1000) {
                            ALog.d("验证成功");
                            Intent it = new Intent();
                            it.setClass(FindPasswordPhoneActivity.this, ResetPassword.class);
                            it.putExtra("mobile", mobileNumber);
                            it.putExtra("verifyCode", verifyCode);
                            startActivity(it);
                            FindPasswordPhoneActivity.this.animRightToLeft();
                        }

                        // The button is re-enabled on every response, including success, so it is
                        // usable again when the user comes back from ResetPassword.
                        btn_findpassword_phone_next.setEnabled(true);
                        ToastUtil.showShort(msg);
                        ALog.d(msg);

                    }
                });
    }

    //倒计时的Task
    class TimeTask implements Runnable {
        /**
         * This is the loop guard read by run. The instance initializer sets it to true and cancel
         * clears it.
         */
        private boolean flag;
        private int timeCount;

        {
            flag = true;
        }

        @Override
        public void run() {
            // The count is reset at the start of every run, so each new thread begins at
            // TIME_COUNT. Trace: it posts 60, sleeps, posts 59 … posts 0, sleeps, then at -1 posts
            // END_WHAT and leaves the loop.
            timeCount = TIME_COUNT;
            while (flag) {
                if (timeCount < 0) {
                    Message message = FindPasswordPhoneActivity.this.myHandler.obtainMessage();
                    message.what = END_WHAT;
                    FindPasswordPhoneActivity.this.myHandler.sendMessage(message);
                    break;
                }
                Message message = myHandler.obtainMessage();
                message.what = COUNT_WHAT;
                message.arg1 = timeCount;
                myHandler.sendMessage(message);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timeCount--;
            }
        }

        void cancel() {
            // The loop stops at its next check of flag. A message already posted can still arrive,
            // which is why onDestroy also clears the handler queue.
            flag = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops new posts, and removeCallbacksAndMessages(null) drops any that are
        // still queued, so handleMessage no longer updates the views after destroy.
        timeTask.cancel();
        myHandler.removeCallbacksAndMessages(null);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNT_WHAT:
                    // The button is disabled again on every tick because MobileChangedListener
                    // enables it whenever the number is valid, even during a countdown.
                    btn_findpassword_phone_sendcode.setEnabled(false);
                    btn_findpassword_phone_sendcode.setText(msg.arg1 + "s");
                    break;
                case END_WHAT:
                    // At the end the button is enabled only if the field still holds a valid
                    // number. Otherwise it shows the resend text but stays disabled until
                    // MobileChangedListener sees a valid number.
                    if (StringUtils.isPhoneNum(et_findpassword_phone_phone.getText().toString().trim())) {
                        btn_findpassword_phone_sendcode.setEnabled(true);
                        btn_findpassword_phone_sendcode.setText("重新发送");
                    } else {
                        btn_findpassword_phone_sendcode.setEnabled(false);
                        btn_findpassword_phone_sendcode.setText("重新发送");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //输入验证码监听，6位且手机号有效时启用下一步
    class VerifyListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ALog.d("beforeTextChanged:" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Next is enabled only when the code has exactly 6 characters, counted without
            // trimming, and the number is valid. For example, 5 or 7 characters disable it.
            if (s.length() == 6 && StringUtils.isPhoneNum(et_findpassword_phone_phone.getText().toString().trim())) {
                btn_findpassword_phone_next.setEnabled(true);
            } else {
                btn_findpassword_phone_next.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class MobileChangedListener implements TextWatcher {
        private final int charMaxNum = 11;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ALog.d("beforeTextChanged:" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A valid number enables send-code, and also next when the trimmed code has more than
            // one character. An invalid number disables both. During a countdown this can enable
            // send-code until the next tick disables it again.
            if (StringUtils.isPhoneNum(s.toString().trim())) {
                btn_findpassword_phone_sendcode.setEnabled(true);
                if (et_findpassword_phone_code.getText().toString().trim().length() > 1) {
                    btn_findpassword_phone_next.setEnabled(true);
                } else {
                    btn_findpassword_phone_next.setEnabled(false);
                }

            } else {
                btn_findpassword_phone_sendcode.setEnabled(false);
                btn_findpassword_phone_next.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /*隐藏软键盘*/
    private void hideKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This acts only when the input method reports itself active. toggleSoftInput flips the
        // keyboard's state with these flags rather than hiding it for a particular window.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public void finish() {
        // The countdown is cancelled here too, so its thread stops as soon as the screen closes.
        // super.finish is not called, and closing is left to BaseActivity's finishCurrentActivity.
        timeTask.cancel();
        finishCurrentActivity();
    }

    /**
     * The method is public and takes a View, which is the signature Android needs for a layout
     * onClick handler. It shows the service number with one button that only dismisses the dialog
     * and one that dismisses it and places the call.
     */
    public void alertCallServer(View v) {
        new AlertDialog.Builder(this)
                .setMessage("400-000-0000")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callServerNumber();
                    }
                })
                .show();
    }

    public void callServerNumber() {
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri
                .parse("tel:" + "400-000-0000"));
        try {
            // ACTION_CALL needs the CALL_PHONE permission. If that permission is missing, the
            // SecurityException falls back to ACTION_DIAL, which only opens the dialer with the
            // number already filled in.
            startActivity(phoneIntent);
        } catch (SecurityException e) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000")));
        }

    }

}
