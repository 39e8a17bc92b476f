/*
 * Shows a nine-dot lock screen that either logs the user in with a saved gesture or records a new
 * one, chosen by the gestureMode intent extra. In login mode each finished drawing is compared
 * with the gesture stored through GestureInfoHelper. A match reads the bound account and sends
 * either a username-and-password login or a WeChat unionid login through UserService, with
 * isCanRequest letting only one request run at a time. A login that returns a user stores it,
 * posts a LoginEvent and finishes with result 1000. In drawing mode the pattern must be drawn
 * twice before it is bound, and the change text finishes with result 1001.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.api.ApiSecret;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.bussiness.entity.LoginPersonInfoBean;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.UserService;
import com.zenmelia.ax.commons.dialog.RequestLoadingView;
import com.zenmelia.ax.commons.utils.GestureInfoHelper;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.entity.event.LoginEvent;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;
import com.takwolf.android.lock9.Lock9View;

import org.greenrobot.eventbus.EventBus;

public class GestureActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_gesture_change, tv_gesture_title;
    private Lock9View lock_9_view;
    /**
     * gestureMode is 0 for login and 1 for setting a gesture; operationCount is 0 before the first
     * drawing in setting mode and 1 after it.
     */
    private int gestureMode = 0, operationCount = 0;
    private RequestLoadingView loadingview_gesture;
    /**
     * Cleared just before a login request starts and set back in both callbacks, so drawings made
     * while a request is pending send nothing.
     */
    private boolean isCanRequest = true;
    /**
     * Counts wrong drawings in login mode for this screen only; it is never reset while the
     * activity lives.
     */
    private int failCount = 0;
    /**
     * The first drawing in setting mode, kept so the second drawing can be compared with it.
     */
    private String lastPassword;
    private ImageView iv_gesture_exit;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);
        context = this;
        initView();
    }

    @Override
    public void finish() {
        finishCurrentActivity();
    }

    private void initView() {
        isCanRequest = true;
        // With no extra the screen defaults to login mode.
        gestureMode = getIntent().getIntExtra("gestureMode", 0);
        tv_gesture_title = (TextView) findViewById(R.id.tv_gesture_title);
        lock_9_view = (Lock9View) findViewById(R.id.lock_9_view);
        iv_gesture_exit = (ImageView) findViewById(R.id.iv_gesture_exit);
        tv_gesture_change = (TextView) findViewById(R.id.tv_gesture_change);

        tv_gesture_change.setOnClickListener(this);
        // Any nonzero mode gets the drawing title and hides the option to switch login method,
        // which only makes sense when logging in.
        if (gestureMode == 0) {
            tv_gesture_title.setText("手势登录");
            tv_gesture_change.setVisibility(View.VISIBLE);
        } else {
            tv_gesture_title.setText("绘制手势");
            tv_gesture_change.setVisibility(View.GONE);
        }
        loadingview_gesture = (RequestLoadingView) findViewById(R.id.loadingview_gesture);
        loadingview_gesture.setVisibility(View.GONE);
        iv_gesture_exit.setOnClickListener(this);
        // Lock9View calls onFinish once per completed drawing with the pattern encoded as a
        // string, and all mode handling happens here.
        lock_9_view.setCallBack(new Lock9View.CallBack() {

            @Override
            public void onFinish(String password) {
                switch (gestureMode) {
                    case 0:
                        // mode 0: log in with the stored gesture
                        if (GestureInfoHelper.isCanUseGesture(context)) {
                            String localNumberPassword = GestureInfoHelper.getNumberPassword(context);
                            // An empty stored pattern counts as a mismatch, so a drawing can never
                            // match missing data.
                            if (TextUtils.isEmpty(localNumberPassword) || !localNumberPassword.equals(password)) {
                                failCount++;
                                // With three allowed tries, failCount goes 1 and 2 with an error
                                // toast, and on 3 gesture login is turned off and the screen
                                // closes.
                                if (failCount >= 3) {
                                    ToastUtil.showShort("手势错误超过3次，请使用密码或微信登录");
                                    GestureInfoHelper.setCanUseGesture(context,false);
                                    finish();
                                } else {
                                    ToastUtil.showShort("图案错误");

                                }
                            } else {
                                LoginPersonInfoBean loginPersonInfoBean = GestureInfoHelper.getBindedUserInfo(context);
                                String str_username, str_password, str_unionid;
                                // A correct pattern with no bound account cannot log in, so only
                                // an error toast is shown.
                                if (loginPersonInfoBean == null) {
                                    ToastUtil.showShort("发生错误");
                                } else {
                                    str_username = loginPersonInfoBean.getUsername();
                                    str_password = loginPersonInfoBean.getPassword();
                                    str_unionid = loginPersonInfoBean.getUnionid();
                                    // A stored password selects the username-and-password login;
                                    // only when it is empty is the WeChat unionid tried instead.
                                    if (!TextUtils.isEmpty(str_password)) {
                                        if (!TextUtils.isEmpty(str_username)) {
                                            if (isCanRequest) {
                                                isCanRequest = false;
                                                login(str_username, str_password);
                                            }
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(str_unionid)) {
                                            if (isCanRequest) {
                                                isCanRequest = false;
                                                requestLogin(str_unionid);
                                            }
                                        } else {
                                            ToastUtil.showShort("发生错误");
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached when gesture login was already turned off, for example by
                            // three earlier failures, so the same message is shown and the screen
                            // closes.
                            ToastUtil.showShort("手势错误超过3次，请使用密码或微信登录");
                            GestureInfoHelper.setCanUseGesture(context,false);
                            finish();
                        }


                        break;

                    case 1:
                        // mode 1: draw the new gesture twice to set it
                        if (operationCount == 0) {
                            // For example, a drawing of length 2 is rejected and the step stays at
                            // 0, while lengths 3 to 9 move on to confirmation.
                            if (!TextUtils.isEmpty(password) && (password.length() < 3 || password.length() > 9)) {
                                ToastUtil.showShort("最少3个按钮相连，最多9个按钮相连");
                                return;
                            }
                            operationCount = 1;
                            lastPassword = password;
                            ToastUtil.showShort("再次绘制图案进行确认");
                        } else if (operationCount == 1) {
                            if (!TextUtils.isEmpty(lastPassword) && lastPassword.equals(password)) {
                                // Binding also needs a non-empty preference entry under
                                // gesture_current_setting and gesture_current_json; without it the
                                // gesture is not saved and the step stays at 1.
                                if (!TextUtils.isEmpty(lastPassword) && !TextUtils.isEmpty(PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_json", ""))) {
                                    GestureInfoHelper.bindUserInfoAndNumberPassword(context, lastPassword);
                                    ToastUtil.showShort("设置成功");
                                    finish();
                                } else {
                                    ToastUtil.showShort("发生错误");
                                }
                            } else {
                                // A mismatch keeps operationCount at 1 and lastPassword unchanged,
                                // so the next drawing is compared with the same first pattern.
                                ToastUtil.showShort("图案错误");
                            }
                        }
                }

            }
        });

    }

    /**
     * The plain password is encrypted with ApiSecret only for the request, but the plain value is
     * what is saved with the user info on success.
     */
    private void login(String username, String password) {
        loadingview_gesture.setVisibility(View.VISIBLE);
        UserService userService = new UserService();
        userService.login(username, ApiSecret.encrypt(password), new ServiceCallBack<UserDataBean>() {
            @Override
            public void success(RespBean resp, Response<UserDataBean> payload) {
                loadingview_gesture.setVisibility(View.GONE);
                isCanRequest = true;
                // With a user body, the account is saved twice, once for gesture login and once as
                // the current account, before LoginEvent tells other screens to refresh.
                if (payload.body() != null) {
                    UserDataBean userDataBean = payload.body();
                    GestureInfoHelper.saveUserInfo(context, userDataBean, userDataBean.username, password);
                    UserAccount.saveAccountInfoToLocal(userDataBean);
                    setResult(1000);
                    EventBus.getDefault().post(new LoginEvent());
                } else {
                    // With no body the server's description is shown if present, otherwise a
                    // generic server error toast.
                    if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                        ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                    } else {
                        ToastUtil.showShort("服务器异常");
                    }
                }
                // The screen closes after any server response, with result 1000 only when a user
                // was returned.
                finish();
            }

            @Override
            public void failed(int code, String errorInfo, String source) {
                // On a network-level failure the screen stays open so the user can draw again.
                loadingview_gesture.setVisibility(View.GONE);
                ToastUtil.showShort(errorInfo);
                isCanRequest = true;
            }
        });
    }

    /**
     * Logs in with the stored WeChat unionid, encrypted with ApiSecret, and on success saves the
     * user with that id so later gesture logins can reuse it.
     */
    public void requestLogin(final String openid) {
        loadingview_gesture.setVisibility(View.VISIBLE);
        UserService userService = new UserService();
        userService.wxLogin(ApiSecret.encrypt(openid), new ServiceCallBack<UserDataBean>() {
            @Override
            public void success(RespBean resp, Response<UserDataBean> payload) {
                loadingview_gesture.setVisibility(View.GONE);
                // The server description is toasted on every response, so when no user comes back
                // the same text may appear twice.
                if (resp.getRspInfo() != null) {
                    if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                        ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                    }
                }
                isCanRequest = true;
                // Any exception while reading or saving the body is only printed, leaving the
                // screen open with the loading view already hidden.
                try {
                    UserDataBean userDataBean = payload.body();
                    if (userDataBean != null) {
                        UserAccount.saveAccountInfoToLocal(userDataBean);
                        GestureInfoHelper.saveUserInfoByWeChat(context, userDataBean, userDataBean.username, openid);
                        EventBus.getDefault().post(new LoginEvent());
                        setResult(1000);
                        finish();
                    } else {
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

            @Override
            public void failed(int code, String errorInfo, String source) {
                loadingview_gesture.setVisibility(View.GONE);
                ToastUtil.showShort(errorInfo);
                isCanRequest = true;
                // Network and parse errors keep the screen open for another try; any other failure
                // code closes it and suggests password login.
                if (code == IfOkNet.NET_ERROR_CODE || code == IfOkNet.PARSE_ERROR_CODE) {
                } else {
                    ToastUtil.showShort("登录失败，请使用密码登录");
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gesture_exit:
                finish();
                break;
            case R.id.tv_gesture_change:
                // Result 1001 tells the caller the user chose another login method rather than
                // cancelling.
                setResult(1001);
                finish();
                break;
        }
    }
}
