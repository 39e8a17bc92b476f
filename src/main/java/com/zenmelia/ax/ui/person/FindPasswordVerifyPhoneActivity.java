/*
 * Drives the first step of password recovery: the user enters a phone number, requests a
 * verification code through UserService, then submits the number and code, and once the server
 * accepts them ResetPassword opens with both values. Two TextWatchers enable or disable the send
 * and next buttons from the phone format and the code length. After a code is sent, a TimeTask on
 * a background thread posts one message per second to MyHandler, which shows the countdown on the
 * send button and restores it at the end. The countdown is stopped through cancel() in finish and
 * onDestroy, and onDestroy also clears handler messages still queued.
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

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

public class FindPasswordVerifyPhoneActivity extends BaseActivity implements View.OnClickListener{

    private EditText et_findpassword_phone_phone;
    private EditText et_findpassword_phone_code;
    private Button btn_findpassword_phone_sendcode;
    private Button btn_findpassword_phone_next;
    private ImageView et_findpassword_phone_exit;
    @SuppressWarnings("deprecation")
    private RequestLoadingView progressDialog;
    /**
     * what:计时Handler标记；<br/>
     * timeCount:计时时长60s；
     */
    private static final int COUNT_WHAT=0x0001;
    /**
     * Message code posted once the countdown has passed zero; MyHandler restores the send button
     * when it arrives.
     */
    private static final int END_WHAT=0x0002;
    /**
     * Starting value of the countdown: TimeTask posts 60 down to 0, which is 61 ticks about one
     * second apart, and then END_WHAT.
     */
    private static final int TIME_COUNT=60;
    /**
     * Created on the main thread in onCreate, so the messages it receives run on the UI thread,
     * where the buttons may be changed.
     */
    private Handler myHandler;
    /**计时任务*/
    private TimeTask timeTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword_verify_phone);
        myHandler=new MyHandler();
        // One TimeTask serves the whole activity; each thread started from it reads the same flag,
        // which cancel() clears.
        timeTask=new TimeTask();
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        progressDialog=(RequestLoadingView) findViewById(R.id.progressBar);

        et_findpassword_phone_phone=(EditText) findViewById(R.id.et_findpassword_phone_phone);
        et_findpassword_phone_code=(EditText) findViewById(R.id.et_findpassword_phone_code);

        btn_findpassword_phone_sendcode=(Button) findViewById(R.id.btn_findpassword_phone_sendcode);
        btn_findpassword_phone_sendcode.setOnClickListener(this);
        // Both buttons start disabled, and the TextWatchers enable them once the input qualifies.
        btn_findpassword_phone_sendcode.setEnabled(false);
        et_findpassword_phone_exit=(ImageView) findViewById(R.id.et_findpassword_phone_exit);
        et_findpassword_phone_exit.setOnClickListener(this);

        btn_findpassword_phone_next=(Button) findViewById(R.id.btn_findpassword_phone_next);
        btn_findpassword_phone_next.setOnClickListener(this);
        btn_findpassword_phone_next.setEnabled(false);

        et_findpassword_phone_phone.addTextChangedListener(new MobileChangedListener());
        et_findpassword_phone_code.addTextChangedListener(new VerifyListener());
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, exit included, so the cases below can share them.
        final String code = et_findpassword_phone_code.getText().toString().trim();
        final String phone = et_findpassword_phone_phone.getText().toString().trim();

        switch (v.getId()) {
            case R.id.et_findpassword_phone_exit:
                finish();
                break;
            case R.id.btn_findpassword_phone_sendcode:
                // The number is checked again on click rather than relying on the button state; an
                // invalid number shows a toast and stops before any request.
                if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNum(phone)) {
                    ToastUtil.showShort("请正确输入手机号");
                    return;
                }
                hideKeyboard();
                requestVerifyCode(phone);
                break;
            case R.id.btn_findpassword_phone_next:
                if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNum(phone)) {
                    ToastUtil.showShort("请正确输入手机号");
                    return;
                }
                hideKeyboard();
                // The keyboard is hidden before the code is checked, so an empty code still closes
                // it.
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.showShort("验证码不能为空");
                    return;
                }
                verifyMobileNumber(phone, code);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void requestVerifyCode(String phone) {
        // The send button stays disabled during the request: on success the countdown keeps it
        // disabled, and on failure it is re-enabled with the resend label.
        progressDialog.show();
        btn_findpassword_phone_sendcode.setEnabled(false);
        UserService userService = new UserService();
        userService.getResetPasswordCode(phone, new ServiceCallBack() {

            @Override
            public void success(RespBean resp, Response payload) {
                progressDialog.dismiss();
                // Each successful send starts a new thread on the shared timeTask, and its run()
                // resets the count to TIME_COUNT.
                new Thread(timeTask).start();
                ToastUtil.showShort(resp.getRspInfo().getRspDesc());
            }

            @Override
            public void failed(int code, String errorInfo, String source) {
                progressDialog.dismiss();
                //请求失败，手动恢复到初始状态
                btn_findpassword_phone_sendcode.setText("重新发送");
                btn_findpassword_phone_sendcode.setEnabled(true);
                ToastUtil.showShort(errorInfo);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void verifyMobileNumber(final String mobile, final String random) {
        progressDialog.show();
        // Disabling next blocks a second submit while the request is outstanding; both callbacks
        // enable it again.
        btn_findpassword_phone_next.setEnabled(false);
        UserService userService = new UserService();
        userService.verifyResetPasswordCode(mobile, random, new ServiceCallBack() {
            @Override
            public void success(RespBean resp, Response payload) {
                progressDialog.dismiss();
                // ResetPassword receives the phone under the extra key mobile and the code under
                // verifyCode.
                Intent intent = new Intent();
                intent.setClass(FindPasswordVerifyPhoneActivity.this, ResetPassword.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("verifyCode", random);
                startActivity(intent);
                animRightToLeft();
                //启用验证码的“下一步”按钮
                btn_findpassword_phone_next.setEnabled(true);
                ToastUtil.showShort(resp.getRspInfo().getRspDesc());
            }

            @Override
            public void failed(int code, String errorInfo, String source) {
                progressDialog.dismiss();
                //启用验证码的“下一步”按钮
                btn_findpassword_phone_next.setEnabled(true);
                ToastUtil.showShort(errorInfo);
            }
        });
    }

    /**
     * Turns TimeTask messages into button state on the main thread; arg1 carries the seconds left,
     * so a value of 42 shows as 42s.
     */
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNT_WHAT:
                    //禁用Sendcode按钮
                    btn_findpassword_phone_sendcode.setEnabled(false);
                    btn_findpassword_phone_sendcode.setText(msg.arg1+"s");
                    break;
                case END_WHAT:
                    // The button reads resend in both branches, but it is enabled only if the
                    // phone field still holds a valid number, since the field may have been edited
                    // during the countdown.
                    if (StringUtils.isPhoneNum(et_findpassword_phone_phone.getText().toString().trim())) {
                        //手机号合格则启用Sendcode按钮
                        btn_findpassword_phone_sendcode.setEnabled(true);
                        btn_findpassword_phone_sendcode.setText("重新发送");
                    }else {
                        btn_findpassword_phone_sendcode.setEnabled(false);
                        btn_findpassword_phone_sendcode.setText("重新发送");
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop and drops messages already queued for the handler.
        timeTask.cancel();
        myHandler.removeCallbacksAndMessages(null);
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Goes through toggleSoftInput with HIDE_NOT_ALWAYS, and only when the input method
        // manager reports that it is active.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finish() {
        // finish is overridden so that the exit icon and any other finish call also stop the
        // countdown.
        timeTask.cancel();
        finishCurrentActivity();
    }
    /**弹出框-拨打客服电话*/
    public void alertCallServer(View view) {
        // The positive button, labelled cancel, only dismisses; the negative button, labelled
        // call, dismisses and then dials through callServerNumber.
        new AlertDialog.Builder(this).setMessage("400-123-4567")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callServerNumber();
            }
        }).show();
    }
    public void callServerNumber(){
        // ACTION_CALL dials right away with no dialer screen and needs the CALL_PHONE permission.
        // Without that permission the dialer opens with the number filled in instead.
        Intent phoneIntent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + "400-123-4567"));
        try {
            startActivity(phoneIntent);
        } catch (SecurityException e) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-123-4567")));
        }
    }
    /**监听验证码*/
    class VerifyListener implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ALog.d("beforeTextChanged:"+s.toString());
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Next is enabled only when the code is exactly six characters and the phone is valid;
            // with a valid phone, typing the sixth digit of 123456 enables it, and a seventh
            // disables it again.
            if (s.length() == 6 && StringUtils.isPhoneNum(et_findpassword_phone_phone.getText().toString().trim())) {
                //启用验证码的“下一步”按钮
                btn_findpassword_phone_next.setEnabled(true);
            }else {
                btn_findpassword_phone_next.setEnabled(false);
            }
        }

        public void afterTextChanged(Editable s) {}
    }
    /**
     * 监听手机号:手机号合格时启用获取验证码按钮
     */
    class  MobileChangedListener implements TextWatcher {
        private final int charMaxNum = 11;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ALog.d("beforeTextChanged:"+s.toString());
        }

        @SuppressWarnings("deprecation")
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtils.isPhoneNum(s.toString().trim())) {
                //启用Getcode按钮
                btn_findpassword_phone_sendcode.setEnabled(true);
                // Editing the phone enables next once the code has two or more characters; editing
                // the code applies VerifyListener's six-character rule instead.
                if(et_findpassword_phone_code.getText().toString().trim().length()>1){
                    btn_findpassword_phone_next.setEnabled(true);
                }else {
                    btn_findpassword_phone_next.setEnabled(false);
                }
            }else {
                //禁用Getcode、下一步按钮
                btn_findpassword_phone_sendcode.setEnabled(false);
                btn_findpassword_phone_next.setEnabled(false);
            }
        }
        public void afterTextChanged(Editable s) {}
    }
    /**计时任务任务*/
    class TimeTask implements Runnable{
        private int timeCount;
        /**
         * Starts true and is set false only by cancel(); nothing sets it true again, so any later
         * run() returns without posting.
         */
        private boolean flag=true;
        public void run() {
            // The count is reset on each start, so a thread started after a resend counts from 60
            // again.
            timeCount=TIME_COUNT;
            while (flag) {
                // Checked before sending, so 0 is still shown, and END_WHAT follows one sleep
                // later.
                if(timeCount<0){
                    Message message = myHandler.obtainMessage();
                    message.what = END_WHAT;
                    myHandler.sendMessage(message);
                    break;
                }
                Message message = myHandler.obtainMessage();
                message.what = COUNT_WHAT;
                message.arg1 = timeCount;
                myHandler.sendMessage(message);// 发送消息
                try {
                    // One tick per second; an interrupt is only logged, and the count still
                    // decrements.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timeCount--;
            }
        }

        void cancel(){
            flag=false;
        }

    }

}
