/*
 * Registers a new account bound to the WeChat identity forwarded from the bind-login screen.
 * initViews reads the "from" code and loads the avatar from the "third_photo" extra. The login
 * button runs login, which validates ID, password and email in that order and then calls
 * weixinLoginRegister with the "unionid" extra. The register callback re-enables the button, saves
 * the returned account and WeChat link locally, and for the 1314 and 1315 codes sets a result and
 * closes the screen.
 */
package com.zenmelia.ax.ui.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.GestureInfoHelper;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.CircleImageView;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.zenmelia.R;

public class WeiXinBindBackRegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mEdit;
    private EditText mEmail;
    private CircleImageView mHead;
    private EditText mPassword, mUsername;
    private ProgressDialog mDialog;
    private Button mLogin;
    /**
     * Caller-supplied "from" extra, 0 when absent; only 1314 and 1315 are acted on after a
     * successful registration.
     */
    private int LOGIN_FROM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_bind_back_register);
        initViews();
    }

    public void initViews() {
        LOGIN_FROM = getIntent().getIntExtra("from", 0);
        mUsername = (EditText) findViewById(R.id.et_weixin_username);
        mHead = (CircleImageView) findViewById(R.id.iv_weixin_head);
        mPassword = (EditText) findViewById(R.id.et_weixin_password);
        mEmail = (EditText) findViewById(R.id.et_weixin_email);
        mLogin = (Button) findViewById(R.id.bt_weixin_login);
        mEdit = (ImageView) findViewById(R.id.iv_weixin_edit);
        mEdit.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        // Same avatar load as the bind-login screen, with personal_icon shown when the photo URL
        // fails to load.
        Glide.with(FBApplication.getInstance())
                .load(getIntent().getStringExtra("third_photo"))
                .dontAnimate()
                .error(R.drawable.personal_icon)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mHead);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_weixin_edit:
                // The edit icon simply closes this screen.
                finish();
                break;

            case R.id.bt_weixin_login:
                login();
                break;
        }
    }

    /**
     * Each check stops at the first failure, shows its prompt and focuses that field. Example:
     * with ID and password filled but email blank, the empty-email toast shows and isEmail is
     * never reached.
     */
    public void login() {
        String username = mUsername.getText().toString();
        String password = mPassword.getText().toString();
        String email = mEmail.getText().toString();

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShort("请输入e族ID");
            mUsername.setFocusable(true);
            mUsername.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("密码不能为空");
            mPassword.setFocusable(true);
            mPassword.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showShort("邮箱不能为空");
            mEmail.setFocusable(true);
            mEmail.requestFocus();
            return;
        }
        if (!FBUtils.FBUtil.isEmail(email)) {
            ToastUtil.showShort("邮箱格式不正确");
            mEmail.setFocusable(true);
            mEmail.requestFocus();
            return;
        }

        // The unionid extra is read at submit time from the intent that started this screen rather
        // than cached in a field.
        weixinLoginRegister(getIntent().getStringExtra("unionid"), username, email, password);


    }

    /**
     * Disables the button before the request so repeated taps cannot start a second registration,
     * and both callbacks re-enable it; unionid and password pass through ApiSecret.encrypt while
     * email and username go as typed.
     */
    public void weixinLoginRegister(String unionid, String username, String email, String password) {
        mLogin.setEnabled(false);
        mDialog = MyDialog.initDialog(this);
        MyDialog.showDialog(mDialog, "请稍候");
        mDialog.setCanceledOnTouchOutside(false);
        UserService userService = new UserService();
        userService.wxRegister(ApiSecret.encrypt(unionid), email, username, ApiSecret.encrypt(password),
                new ServiceCallBack<UserDataBean>() {
                    @Override
                    public void failed(int code, String errorInfo, String source) {
                        mLogin.setEnabled(true);
                        ToastUtil.showShort(errorInfo);
                        mDialog.dismiss();
                    }

                    @Override
                    public void success(RespBean resp, Response<UserDataBean> payload) {
                        mLogin.setEnabled(true);
                        mDialog.dismiss();
                        UserDataBean userDataBean = payload.body();
                        try {
                            if (userDataBean != null) {
                                // The same unionid given to wxRegister is stored with the account
                                // through saveUserInfoByWeChat.
                                UserAccount.saveAccountInfoToLocal(userDataBean);
                                GestureInfoHelper.saveUserInfoByWeChat(WeiXinBindBackRegisterActivity.this,
                                        userDataBean, userDataBean.username, unionid);
                                // 1314 sends a sticky update_user_info broadcast and uses 1314
                                // itself as the result code; 1315 returns RESULT_OK with an intent
                                // targeting BbsDetailActivity as the result data.
                                if (LOGIN_FROM == 1314) {
                                    Intent intent = new Intent("update_user_info");
                                    intent.putExtra("update", "update");
                                    sendStickyBroadcast(intent);
                                    setResult(LOGIN_FROM);
                                    finish();
                                } else if (LOGIN_FROM == 1315) {
                                    setResult(RESULT_OK, new Intent(WeiXinBindBackRegisterActivity.this, BbsDetailActivity.class));
                                    finish();
                                }
                            } else {
                                // A null body means the server rejected the registration: its
                                // description is shown, or a generic server-error toast when that
                                // is empty.
                                if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                                    ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                                } else {
                                    ToastUtil.showShort("服务器异常");
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions are only logged here; the button was already re-enabled,
                            // so the user can submit again.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
