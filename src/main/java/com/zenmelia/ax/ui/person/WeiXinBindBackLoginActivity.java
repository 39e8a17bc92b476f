/*
 * Lets a user who arrived from a WeChat sign-in link that WeChat identity to an existing account
 * by entering an account ID and password. The launching intent supplies the "from" code, the
 * nickname, the photo URL and "thirdid", which initViews caches and shows. The login button runs
 * login, which validates the input and hands off to requestLogin. The bind callback saves the
 * returned account locally and closes the screen with a result chosen by the "from" code. The
 * register row instead forwards the same identity to WeiXinBindBackRegisterActivity and closes
 * this screen.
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
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.commons.utils.GestureInfoHelper;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.CircleImageView;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.entity.event.LoginEvent;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import org.greenrobot.eventbus.EventBus;

public class WeiXinBindBackLoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mEdit;
    private EditText mWeiXinNumber;
    private EditText mEditText, mPassword;
    private Button mWeixinLogin;
    private LinearLayout mRegister;
    private static final String TAG = "WeiXinBindBackLoginActivity";
    private CircleImageView mHead;
    private ProgressDialog mDialog;
    /**
     * Caller-supplied "from" extra, 0 when absent; read in the bind callback to pick the result
     * code and whether to send the update broadcast.
     */
    private int LOGIN_FROM;
    /**
     * third_photo is the avatar URL and openid holds the "thirdid" extra; both are kept so they
     * can be forwarded to the register screen, and openid is also sent when binding.
     */
    private String third_photo, openid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_bind_back_login);
        initViews();
    }

    public void initViews() {
        LOGIN_FROM = getIntent().getIntExtra("from", 0);

        third_photo = getIntent().getStringExtra("third_photo");
        openid = getIntent().getStringExtra("thirdid");
        mHead = (CircleImageView) findViewById(R.id.iv_weixin_register_head);
        mEdit = (ImageView) findViewById(R.id.iv_weixin_register_edit);
        mWeiXinNumber = (EditText) findViewById(R.id.et_weixin_zhanghao);
        mEditText = (EditText) findViewById(R.id.et_weixin_register_username);
        mPassword = (EditText) findViewById(R.id.et_weixin_register_password);
        mEdit.setOnClickListener(this);
        mWeiXinNumber.setText(getIntent().getStringExtra("nickname"));
        mWeixinLogin = (Button) findViewById(R.id.bt_weixin__bangding_login);
        mWeixinLogin.setOnClickListener(this);
        mRegister = (LinearLayout) findViewById(R.id.ll_weixin_register);
        mRegister.setOnClickListener(this);

        // Loads through the application context rather than the activity and shows personal_icon
        // when the load fails; SOURCE keeps the original download in the disk cache.
        Glide.with(FBApplication.getInstance())
                .load(third_photo)
                .dontAnimate()
                .error(R.drawable.personal_icon)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mHead);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_weixin_register_edit:
                finish();
                break;

            case R.id.bt_weixin__bangding_login:
                login();
                break;

            case R.id.ll_weixin_register:
                // Forwards the identity under the key "unionid", which is the extra the register
                // screen reads, then finishes so Back skips this screen.
                Intent intent = new Intent(this, WeiXinBindBackRegisterActivity.class);
                intent.putExtra("unionid", openid);
                intent.putExtra("third_photo", third_photo);
                intent.putExtra("from", LOGIN_FROM);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Checks the ID before the password, so with both empty only the ID prompt shows and focus
     * lands on that field; the network call starts only when both are non-empty.
     */
    public void login() {
        String username = mEditText.getText().toString();
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShort("请输入e族ID");
            mEditText.setFocusable(true);
            mEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
            mPassword.setFocusable(true);
            mPassword.requestFocus();
            return;
        }

        requestLogin(openid, username, "", password);

    }

    /**
     * Returns false for an empty name without consulting GestureInfoHelper; otherwise returns what
     * editUserHaveBindGesture reports for that name.
     */
    private boolean isGoToGestureActivity(String userName) {
        boolean isOK;
        if (!TextUtils.isEmpty(userName)) {
            isOK = GestureInfoHelper.editUserHaveBindGesture(this, userName);
        } else {
            isOK = false;
        }
        return isOK;
    }

    /**
     * Shows a progress dialog that a touch outside cannot dismiss, then calls wxBind with openid
     * and password passed through ApiSecret.encrypt and the name as typed; both callbacks dismiss
     * the dialog first.
     */
    public void requestLogin(String openid, String name, String email, String password) {
        mDialog = MyDialog.initDialog(this);
        MyDialog.showDialog(mDialog, "请稍候");
        mDialog.setCanceledOnTouchOutside(false);
        UserService userService = new UserService();
        userService.wxBind(ApiSecret.encrypt(openid), name,
                ApiSecret.encrypt(password), new ServiceCallBack<UserDataBean>() {
                    @Override
                    public void failed(int code, String errorInfo, String source) {
                        mDialog.dismiss();
                        ToastUtil.showShort(errorInfo);
                    }

                    @Override
                    public void success(RespBean resp, Response<UserDataBean> payload) {
                        mDialog.dismiss();
                        UserDataBean userDataBean = payload.body();
                        try {
                            if (userDataBean != null) {
                                // If this account already has a gesture bound, gesture use is
                                // switched on before the account is saved.
                                if (isGoToGestureActivity(userDataBean.username)) {
                                    GestureInfoHelper.setCanUseGesture(WeiXinBindBackLoginActivity.this, true);
                                }
                                UserAccount.saveAccountInfoToLocal(userDataBean);
                                GestureInfoHelper.saveUserInfoByWeChat(WeiXinBindBackLoginActivity.this, userDataBean, userDataBean.username, openid);
                                // Routes by the from code: 1314 sends a sticky update_user_info
                                // broadcast and returns 1314 itself as the result code, 1315 and
                                // 110 return RESULT_OK, and any other value just finishes with the
                                // default cancelled result.
                                if (LOGIN_FROM == 1314) {
                                    Intent intent = new Intent("update_user_info");
                                    intent.putExtra("update", "update");
                                    sendStickyBroadcast(intent);
                                    setResult(LOGIN_FROM);
                                    finish();
                                } else if (LOGIN_FROM == 1315) {
                                    WeiXinBindBackLoginActivity.this.setResult(RESULT_OK);
                                    finish();

                                } else if (LOGIN_FROM == 110) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    finish();
                                }

                                // Posted after every successful bind whatever the from code;
                                // finish only schedules destruction, so this line still runs.
                                EventBus.getDefault().post(new LoginEvent());
                            } else {
                                // A null body counts as a rejection: the response description is
                                // shown, or a generic server-error toast when it is empty.
                                if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                                    ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                                } else {
                                    ToastUtil.showShort("服务器异常");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while saving or routing is logged and reported as a
                            // timeout toast, so it does not escape the callback.
                            e.printStackTrace();
                            ToastUtil.showShort("登录超时，请稍后重试");
                        }
                    }
                });
    }


}
