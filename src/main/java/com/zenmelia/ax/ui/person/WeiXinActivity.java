/*
 * Binds an account given by the thirdid extra to an existing account: the screen shows the passed
 * avatar and nickname, and login posts the entered username and password with that id to the bind
 * service. The id and password go through ApiSecret.encrypt; the username is sent as typed. On a
 * 1000 reply the parsed LoginNewBean's authcode, mobile, uid and username are written to the
 * login_result preferences and passed to GestureInfoHelper, and the screen finishes with a result
 * picked by LOGIN_FROM. The register row forwards the id, photo and from value to
 * WeiXinRegisterActivity and closes this screen.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.api.Api;
import com.zenmelia.api.ApiParams;
import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.JsonParseApiListener;
import com.zenmelia.ax.commons.widget.CircleImageView;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.entity.LoginNewBean;
import com.zenmelia.ax.ui.team.GsonUtil;
import com.zenmelia.zenmelia.R;

public class WeiXinActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "WeiXinActivity";
    private ImageView mEdit;
    private EditText mWeiXinNumber;

    private EditText mPassword;
    private CircleImageView mHead;
    private String third_photo;
    private EditText mEditText;
    private LinearLayout mRegister;
    private ProgressDialog mDialog;
    private String openid;
    private Button mWeixinLogin;
    /**
     * Read from the "from" extra; forwarded to the register screen and used to pick the result
     * after a login.
     */
    private int LOGIN_FROM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_register);
        initViews();
    }

    public void initViews() {
        // getIntExtra gives 0 when the extra is absent, which matches none of the special values
        // checked after login.
        LOGIN_FROM = getIntent().getIntExtra("from", 0);
        third_photo = getIntent().getStringExtra("third_photo");
        // Held as openid but sent as unionid, both in the bind request and to the register screen.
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
        /**使用Glide加载**/
        Glide.with(FBApplication.getInstance()).load(third_photo).dontAnimate()
                .error(R.drawable.personal_icon).diskCacheStrategy(DiskCacheStrategy.SOURCE)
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
                // The id travels under the unionid key; finish() afterwards keeps this screen off
                // the back stack.
                Intent intent = new Intent(WeiXinActivity.this, WeiXinRegisterActivity.class);
                intent.putExtra("unionid", openid);
                intent.putExtra("third_photo", third_photo);
                intent.putExtra("from", LOGIN_FROM);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 登录
     */
    public void login() {
        // Not trimmed, so whitespace-only input passes the emptiness checks below.
        String username = mEditText.getText().toString();
        String password = mPassword.getText().toString();
        // The username is checked first, so a tap with both fields empty shows only the username
        // prompt and focuses that field.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShort("请输入e族ID");
            mEditText.setFocusable(true);
            mEditText.requestFocus();
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
            mPassword.setFocusable(true);
            mPassword.requestFocus();
            return;
        }
        // An empty string fills the email argument.
        requestLogin(openid, username, "", password);
    }

    /**
     * 去看下是否需要设置手势
     */
    private boolean isGoToGestureActivity(String userName) {
        // An empty name returns false without asking GestureInfoHelper.
        if (!TextUtils.isEmpty(userName)) {
            return GestureInfoHelper.editUserHaveBindGesture(WeiXinActivity.this, userName);
        } else {
            return false;
        }
    }

    /**
     * 请求登录
     */
    public void requestLogin(String openid, String name, final String email, String password) {
        // A new dialog is built on each call; touching outside cannot close it, so only the
        // callbacks dismiss it.
        mDialog = MyDialog.initDialog(this);
        MyDialog.showDialog(mDialog, "请稍后");
        mDialog.setCanceledOnTouchOutside(false);
        ApiParams apiParams = new ApiParams();
        apiParams.put("serviceName", "weixin_new_bind_api");
        // Id and password are encrypted before sending; username and action go as plain values.
        apiParams.put("unionid", ApiSecret.encrypt(openid));
        apiParams.put("action", "2");
        apiParams.put("password", ApiSecret.encrypt(password));
        apiParams.put("username", name);
        Api.getInstance().setHeader(FBApplication.getInstance().getHeader()).request(this, "https://gw.api.example/bbs/bbsapinew/weixin_new_bind_api.php", apiParams,
                new JsonParseApiListener() {
                    @Override
                    public void parseSuccess(Object result, String info, int rspCode) {
                        ALog.d("" + rspCode);
                        // Dismissed before the code is checked, so every path below runs with the
                        // dialog gone.
                        mDialog.dismiss();
                        switch (rspCode) {
                            case 1000:
                                // If parsing yields null or getRspData is null, nothing more
                                // happens: no toast, and the screen stays open.
                                LoginNewBean loginNewBean = GsonUtil.GsonToBean(result.toString(), LoginNewBean.class);
                                if (loginNewBean != null) {
                                    try {
                                        if (loginNewBean.getRspData() != null) {
                                            String bbsinfo = loginNewBean.getRspData().getAuthcode();
                                            String telnum = loginNewBean.getRspData().getMobile();
                                            String uid = loginNewBean.getRspData().getUid();
                                            String username = loginNewBean.getRspData().getUsername();
                                            // The gesture flag is only set when the helper returns
                                            // true; otherwise it is left unchanged.
                                            if (isGoToGestureActivity(username)) {
                                                GestureInfoHelper.setCanUseGesture(WeiXinActivity.this, true);
                                            }
                                            // The four values share the login_result preferences
                                            // file under separate keys.
                                            PreferenceHelper.write(WeiXinActivity.this,
                                                    "login_result",
                                                    "bbsinfo", bbsinfo);
                                            PreferenceHelper.write(WeiXinActivity.this,
                                                    "login_result", "telnum", telnum);
                                            PreferenceHelper.write(WeiXinActivity.this,
                                                    "login_result", "uid", uid);
                                            PreferenceHelper.write(WeiXinActivity.this,
                                                    "login_result", "username", username);
                                            GestureInfoHelper.saveUserInfoByWeChat(WeiXinActivity.this, loginNewBean.getRspData(), username, openid);
                                            // 1314 sends a sticky update_user_info broadcast and
                                            // returns 1314 as the result code; 1315 and 110 return
                                            // RESULT_OK; any other value just finishes without
                                            // setting a result.
                                            if (LOGIN_FROM == 1314) {
                                                Intent intent = new Intent("update_user_info");
                                                intent.putExtra("update", "update");
                                                sendStickyBroadcast(intent);
                                                setResult(LOGIN_FROM);
                                                finish();
                                            } else if (LOGIN_FROM == 1315) {
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            } else if (LOGIN_FROM == 110) {
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            } else {
                                                finish();
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception while reading the bean or saving the login
                                        // prints its trace and shows a retry toast, and the screen
                                        // stays open.
                                        e.printStackTrace();
                                        ToastUtil.showShort("登录超时，请稍后重试");
                                    }
                                }
                                break;
                            default:
                                // Any code other than 1000 shows the server's info text and leaves
                                // the fields for another try.
                                ToastUtil.showShort(info);
                                break;
                        }
                    }

                    @Override
                    public void parseFailed(String result) {
                        ALog.d(result);
                        // On failure the dialog is closed and the failure text shown; nothing is
                        // saved.
                        mDialog.dismiss();
                        ToastUtil.showShort(result);
                    }
                });
    }
}
