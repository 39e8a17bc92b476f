/*
 * Login screen that signs a user in by password, by a stored gesture, or through the WEIXIN
 * platform via UMShareAPI, then closes. Password and WEIXIN logins each call UserService, save the
 * returned UserDataBean locally, and end in successLoginFinish. A gesture login runs in
 * GestureActivity, whose result code comes back to onActivityResult and leads to the same method.
 * successLoginFinish broadcasts the login, sets the activity result, and finishes. The value of
 * LOGIN_FROM decides which extra broadcast or result intent is sent at that point.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.GestureInfoHelper;
import com.zenmelia.ax.commons.utils.RefreshUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.entity.event.LoginEvent;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.zenmelia.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class LoginNewActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_login_findpassword;
    private TextView tv_login_regist;
    /**
     * Read from the "from" intent extra, default 0, on every onResume. Value 1314 adds a sticky
     * user-info broadcast on success, 1315 attaches a BbsDetailActivity result intent, and the
     * value is passed on to the bind screen after a failed WEIXIN login.
     */
    private int LOGIN_FROM;
    private View ll_login_weixin;
    private EditText et_login_username;
    private EditText et_login_password;
    private RelativeLayout rl_login_login;
    private RelativeLayout rl_login_gesturelogin;
    private Context context;

    private ImageView iv_login_exit;
    private ImageView iv_login_username_cleardata;
    private ImageView iv_login_password_cleardata;

    private RequestLoadingView loadingview_login;
    /**
     * Reset in initView and set on the first onResume, so the automatic jump to the gesture screen
     * happens at most once per created instance, not on each return to this screen.
     */
    private boolean firstResumeFlag = false;	//第一次加载
    /**
     * Stays null until the WEIXIN button is tapped with the package present; onActivityResult
     * forwards results to it only when it is non-null.
     */
    UMShareAPI mShareAPI = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlogin);
        // context must be set before initView and the prefill below, because the focus listeners
        // and GestureInfoHelper calls use it.
        context = this;
        initView();

        et_login_username.requestFocus();
        String lastUsername = GestureInfoHelper.getLastUsername(context);
        if(!TextUtils.isEmpty(lastUsername)){
            // Setting text here fires the username TextWatcher, which shows the clear icon and
            // re-checks whether the login button should be enabled. Focus then moves to the
            // password field, since only the password is left to type.
            et_login_username.setText(lastUsername);
            et_login_password.requestFocus();
        }else{
            et_login_username.setText("");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String result = intent.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                if ("finish".equals(result)) {
                    successLoginFinish();
                }
            }
        }
    }

    /*
     * 跳转到手势登陆页面
     */
    private void gotoGestureActivity(){
        // Request code 0 is the one onActivityResult checks for the gesture screen's result codes
        // 1000 and 1001.
        Intent intentToGesture = new Intent();
        intentToGesture.putExtra("gestureMode", 0);	//跳转到手势登陆模式
        intentToGesture.setClass(context, GestureActivity.class);
        startActivityForResult(intentToGesture, 0);
        animRightToLeft();
    }

    /*
     * 如果编辑框有用户名，且该用户名已经绑定了手势。
     */
    private boolean isGoToGestureActivity(String userName){
        boolean isEdibableUserHaveBindGesture = false;
        if(!TextUtils.isEmpty(userName)){
            isEdibableUserHaveBindGesture = GestureInfoHelper.editUserHaveBindGesture(context, userName);
        }else{
            isEdibableUserHaveBindGesture = false;
        }
        return isEdibableUserHaveBindGesture;
    }

    private void initView() {
        // Reset here so that the next onResume counts as the first one.
        firstResumeFlag = false;	//第一次加载

        loadingview_login = (RequestLoadingView) findViewById(R.id.loadingview_login);

        tv_login_findpassword = (TextView) findViewById(R.id.tv_login_findpassword);

        ll_login_weixin = findViewById(R.id.ll_login_weixin);
        ll_login_weixin.setOnClickListener(this);
        ll_login_weixin.setEnabled(true);
        tv_login_regist = (TextView) findViewById(R.id.tv_login_regist);

        et_login_username = (EditText) findViewById(R.id.et_login_username);
        et_login_password = (EditText) findViewById(R.id.et_login_password);

        rl_login_login = (RelativeLayout) findViewById(R.id.rl_login_login);
        rl_login_gesturelogin = (RelativeLayout) findViewById(R.id.rl_login_gesturelogin);

        iv_login_exit = (ImageView) findViewById(R.id.iv_login_exit);

        iv_login_username_cleardata = (ImageView) findViewById(R.id.iv_login_username_cleardata);
        iv_login_username_cleardata.setOnClickListener(this);
        iv_login_password_cleardata = (ImageView) findViewById(R.id.iv_login_password_cleardata);
        iv_login_password_cleardata.setOnClickListener(this);

        tv_login_findpassword.setOnClickListener(this);
        tv_login_regist.setOnClickListener(this);
        rl_login_login.setOnClickListener(this);
        rl_login_gesturelogin.setOnClickListener(this);
        iv_login_exit.setOnClickListener(this);

        // The button starts disabled, and only the two TextWatchers below enable it, once both
        // fields hold text.
        rl_login_login.setEnabled(false);
        et_login_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while this field has focus and is non-empty; losing
                // focus always hides it.
                if(hasFocus){
                    if (!TextUtils.isEmpty(et_login_username.getText().toString())) {
                        iv_login_username_cleardata.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_username_cleardata.setVisibility(View.INVISIBLE);
                    }
                }else{
                    iv_login_username_cleardata.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_login_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(et_login_password.getText().toString())) {
                        iv_login_password_cleardata.setVisibility(View.VISIBLE);
                    } else {
                        iv_login_password_cleardata.setVisibility(View.INVISIBLE);
                    }
                } else {
                    iv_login_password_cleardata.setVisibility(View.INVISIBLE);
                }
            }
        });

        et_login_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editUsername = "";
                try {
                    editUsername = s.toString();
                }catch (Exception e){

                }
                if(TextUtils.isEmpty(editUsername)){
                    iv_login_username_cleardata.setVisibility(View.INVISIBLE);
                }else{
                    iv_login_username_cleardata.setVisibility(View.VISIBLE);
                }

                if(checkEditNotEmpty()){
                    rl_login_login.setEnabled(true);
                }else{
                    rl_login_login.setEnabled(false);
                }
            }
        });

        et_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String editPassword = "";
                try{
                    editPassword = s.toString();
                }catch (Exception e) {
                }

                if (TextUtils.isEmpty(editPassword)) {
                    iv_login_password_cleardata.setVisibility(View.INVISIBLE);
                } else {
                    iv_login_password_cleardata.setVisibility(View.VISIBLE);
                }
                if (checkEditNotEmpty()) {
                    rl_login_login.setEnabled(true);
                } else {
                    rl_login_login.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shared by both watchers. It is false if either field reference is null or either text is
     * empty.
     */
    private boolean checkEditNotEmpty(){
        return et_login_username != null && et_login_password != null &&
                !TextUtils.isEmpty(et_login_username.getText().toString()) && !TextUtils.isEmpty(et_login_password.getText().toString());
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initView by view id. The two clear icons only empty
        // their field, which fires the watcher, hides the icon and disables login.
        switch (v.getId()) {
            case R.id.iv_login_exit:
                finish();
                break;
            case R.id.iv_login_username_cleardata:
                et_login_username.setText("");
                break;
            case R.id.iv_login_password_cleardata:
                et_login_password.setText("");
                break;
            case R.id.tv_login_findpassword:
                Intent intentToFindPassword = new Intent();
                intentToFindPassword.setClass(context, FindPasswordVerifyPhoneActivity.class);
                startActivity(intentToFindPassword);
                animRightToLeft();
                break;
            case R.id.tv_login_regist:
                Intent intent1 = new Intent();
                intent1.setClass(this, RegisterVerifyActivity.class);
                context.startActivity(intent1);
                animRightToLeft();
                break;
            case R.id.rl_login_login:
                String username = et_login_username.getText().toString();
                String password = et_login_password.getText().toString();
                // The inputs are checked again here even though the button is only enabled with
                // both fields filled.
                if (!TextUtils.isEmpty(username)
                        && !TextUtils.isEmpty(password)) {
                    // Blocks repeat taps while the request runs; both callbacks in login make it
                    // clickable again. This is a separate flag from the enabled state set by the
                    // watchers.
                    rl_login_login.setClickable(false);
                    hideKeyBoard();
                    login(username, password);
                }
                break;
            case R.id.rl_login_gesturelogin:
                String editUsername = "";
                try{
                    editUsername = et_login_username.getText().toString();
                }catch (Exception e){

                }
                // Three outcomes: no bound gesture gives a toast to log in and set one up first; a
                // bound gesture that isCanUseGesture rejects gives the too-many-failures toast;
                // otherwise the gesture screen opens.
                if(isGoToGestureActivity(editUsername)){	//如果编辑框中的用户已经绑定了手势登陆。

                    if(GestureInfoHelper.isCanUseGesture(context)){
                        gotoGestureActivity();
                    }else{
                        ToastUtil.showShort("手势错误超过3次，请使用密码或微信登录");
                    }
                }else{
                    ToastUtil.showShort("您尚未在越野e族设置手势登录功能，请先登录后去设置界面设置");
                }
                break;
            case R.id.ll_login_weixin:
                ToastUtil.showShort("微信登录");
                // OAuth starts only if checkApkExist reports the named package as installed. The
                // button is disabled for the whole flow, and every success, error and cancel
                // callback below enables it again.
                if(FBUtils.FBUtil.checkApkExist(this,"com.tencent.mm")){
                    mShareAPI = UMShareAPI.get(this);
                    SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                    ll_login_weixin.setEnabled(false);
                    mShareAPI.doOauthVerify(this, platform, umAuthListener);
                }else{
                    ll_login_weixin.setEnabled(true);
                    Toast.makeText(this, "亲，您还没安装微信哦！", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Login runs in two stages: doOauthVerify reports here, and onComplete then asks
     * getPlatformInfo for the profile. Only the inner callback, with status 2, a non-null map and
     * a "unionid" entry, goes on to requestLogin.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            mShareAPI.getPlatformInfo(LoginNewActivity.this, platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int status, final Map<String, String> info) {
                    // Re-enabled before the status is checked, so the button is usable again
                    // whether or not the login continues.
                    ll_login_weixin.setEnabled(true);
                    Toast.makeText(LoginNewActivity.this, "获取数据成功", Toast.LENGTH_SHORT).show();
                    if (status == 2 && info != null) {
                        StringBuilder sb = new StringBuilder();
                        Set<String> keys = info.keySet();
                        for (String key : keys) {
                            sb.append(key + "=" + info.get(key).toString() + "\r\n");
                        }
                        if (info.get("unionid") == null) {
                            Toast.makeText(LoginNewActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        } else {
                            // The unionid value is passed as requestLogin's openid argument,
                            // together with the full profile map for a possible bind screen.
                            requestLogin(info.get("unionid").toString(),info);
                        }
                    } else {
                        Log.d("TestData", "发生错误：" + status);
                        Toast.makeText(LoginNewActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                    ll_login_weixin.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int action) {
                    ll_login_weixin.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "取消获取用户信息", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            ll_login_weixin.setEnabled(true);
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ll_login_weixin.setEnabled(true);
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 回退操作
     */
    @Override
    public void finish() {
        hideKeyBoard();
        finishActivityTopToBottom();
    }

    @Override
    protected void onResume() {
        // Read before super.onResume on every resume, so a later successLoginFinish sees the
        // current "from" extra.
        LOGIN_FROM = getIntent().getIntExtra("from", 0);
        super.onResume();
        // Example: onCreate prefilled a last username whose gesture is bound, and gestures are
        // still usable, so the first resume opens the gesture screen. When it returns, onResume
        // runs again, but the flag stops a second launch.
        if(!firstResumeFlag){	//第一次加载，并且是需要跳转到手势密码
            firstResumeFlag = true;
            String editUsername = "";
            try {
                editUsername = et_login_username.getText().toString();
            }catch (Exception e){

            }
            if(isGoToGestureActivity(editUsername) && GestureInfoHelper.isCanUseGesture(context)){
                gotoGestureActivity();
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        // Does nothing when mInputManager is null; any exception, such as one from a missing
        // focused view, is swallowed.
        try {
            if (mInputManager != null) {
                final View v = getCurrentFocus();
                mInputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }
    /**
     * 登陆请求成功
     */
    private void successLoginFinish() {
        // Order: a forum refresh broadcast, RESULT_OK, a RefreshUtil broadcast, then the local
        // login broadcast. LOGIN_FROM then picks an extra step. An exception partway through skips
        // the remaining steps, but finish still runs after the catch.
        try {
            Intent intent = new Intent("UPDATE_FORUM_BY_KEYES");
            intent.putExtra("forum_keyes_update","forum_keyes_update");
            intent.putExtra("tagupdate", -1);
            sendBroadcast(intent);
            setResult(RESULT_OK);
            RefreshUtil.sendBroadcast(RefreshUtil.REFRESH);

            sendLoginBroadCast();
            if(LOGIN_FROM == 1314){
                Intent intentSuccess = new Intent("update_user_info");
                intentSuccess.putExtra("update", "update");
                sendStickyBroadcast(intentSuccess);

            }else if(LOGIN_FROM == 1315){	//在论坛详情中，登陆后，返回
                Intent intent1 = new Intent(this, BbsDetailActivity.class);
                // Replaces the plain RESULT_OK set above with one that also carries a
                // BbsDetailActivity intent.
                setResult(RESULT_OK, intent1);
            }
        } catch (Exception e) {

        }
        finish();
    }

    /**
     * 登陆 匹配验证
     */
    private void login(String edit_username, final String edit_password) {

        loadingview_login.show();
        UserService userService = new UserService();
        // The password is sent through ApiSecret.encrypt. The callbacks dismiss the loading view
        // and make the login button clickable again on both outcomes.
        userService.login(edit_username, ApiSecret.encrypt(edit_password), new ServiceCallBack<UserDataBean>() {
            @Override
            public void failed(int code, String errorInfo, String source) {

                loadingview_login.dismiss();
                ToastUtil.showShort(errorInfo);
                rl_login_login.setClickable(true);
            }

            @Override
            public void success(RespBean resp, Response<UserDataBean> payload) {
                loadingview_login.dismiss();
                rl_login_login.setClickable(true);
                // A success response without a body counts as a failure: the server's description
                // is shown if present, otherwise the fallback toast.
                if (payload.body() != null) {
                    UserDataBean userDataBean = payload.body();
                    // saveUserInfo receives the username from the response, not the text typed in
                    // the field, along with the typed password.
                    GestureInfoHelper.saveUserInfo(context, userDataBean, userDataBean.username, edit_password);
                    // Gesture data is synced and re-enabled only if the username returned by the
                    // server already has a bound gesture.
                    if(isGoToGestureActivity(userDataBean.username)){
                        GestureInfoHelper.syncUserInfoToGesture(context);
                        GestureInfoHelper.setCanUseGesture(context, true);
                    }
                    UserAccount.saveAccountInfoToLocal(userDataBean);
                    successLoginFinish();
                    // Posted after successLoginFinish, which has already called finish.
                    EventBus.getDefault().post(new LoginEvent());
                } else {
                    if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                        ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                    } else {
                        ToastUtil.showShort("服务器异常");
                    }
                }
            }
        });

    }

    private void sendLoginBroadCast(){
        Intent intent = new Intent();
        intent.setAction("com.zenmelia.login.action");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 微信登陆请求
     */
    public synchronized void requestLogin (final String openid, final Map<String,String> weixin_info) {


        loadingview_login.show();
        UserService userService = new UserService();
        userService.wxLogin(ApiSecret.encrypt(openid), new ServiceCallBack<UserDataBean>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                loadingview_login.dismiss();
                // Code 10100 opens WeiXinBindBackLoginActivity, copying only the profile keys
                // present in the map, plus LOGIN_FROM. This screen then closes. Any other code
                // shows the error text.
                if (code == 10100) {
                    Intent intent = new Intent(LoginNewActivity.this, WeiXinBindBackLoginActivity.class);

                    if (weixin_info.containsKey("screen_name")){
                        intent.putExtra("nickname", weixin_info.get("screen_name").toString());
                    }
                    if (weixin_info.containsKey("profile_image_url")){
                        intent.putExtra("third_photo", weixin_info.get("profile_image_url").toString());
                    }
                    if (weixin_info.containsKey("unionid")){
                        intent.putExtra("thirdid", weixin_info.get("unionid").toString());
                    }
                    if (weixin_info.containsKey("gender")){
                        intent.putExtra("gender", weixin_info.get("gender").toString());
                    }

                    intent.putExtra("from",LOGIN_FROM);
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtil.showShort(errorInfo);
                }
            }

            @Override
            public void success(RespBean resp, Response<UserDataBean> payload) {

                loadingview_login.dismiss();
                // Shown on every success response whose description is non-empty, before the body
                // is checked.
                if(resp.getRspInfo() != null && !TextUtils.isEmpty(resp.getRspInfo().getRspDesc())){	//任意返回一个状态码。显示提示
                    ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                }
                // Any exception thrown while saving or finishing is printed and otherwise ignored,
                // so the screen stays open.
                try {
                    UserDataBean userDataBean = payload.body();
                    if(userDataBean != null){
                        if(isGoToGestureActivity(userDataBean.username)){
                            GestureInfoHelper.setCanUseGesture(context, true);
                        }

                        UserAccount.saveAccountInfoToLocal(userDataBean);
                        // Saved with the openid value where the password flow saves a password.
                        GestureInfoHelper.saveUserInfoByWeChat(context, userDataBean, userDataBean.username, openid);
                        successLoginFinish();
                        EventBus.getDefault().post(new LoginEvent());
                    }else{
                        if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                            ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                        } else {
                            ToastUtil.showShort("服务器异常");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareAPI != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
        if(requestCode == 0 && 1000 == resultCode){	//页面从手势登陆界面返回登陆成功
            successLoginFinish();
        }else if(requestCode == 0 && 1001 == resultCode){	//页面从手势登陆界面返回登陆失败
            if(et_login_username != null){
                et_login_username.setText("");
                et_login_username.requestFocus();
            }
        }
    }

}//end of the class
