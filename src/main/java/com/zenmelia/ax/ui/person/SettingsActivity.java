/*
 * Drives a settings screen that toggles gesture login and a sensor-feedback preference, shows and
 * clears the app cache size, opens drafts, feedback and about screens, checks the server for a
 * newer app version, and logs the user out. onCreate binds the views, starts a background
 * cache-size query and registers listeners. onResume reapplies the login-dependent visibility and
 * the gesture switch state each time the screen comes back. The cache size travels from a
 * package-stats callback through the cache field and a Handler message to the label on the main
 * thread. Whenever the code itself sets the gesture switch, it detaches the listener first, so
 * those updates do not re-enter onCheckedChanged.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.phone.DeviceUtil;
import cn.zalravio.alibs.utils.pref.PreferenceHelper;

import com.zenmelia.api.Api;
import com.zenmelia.api.ApiParams;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.LoginPersonInfoBean;
import com.zenmelia.ax.bussiness.entity.NewApkVersionBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.JsonParseApiListener;
import com.zenmelia.ax.commons.utils.GestureInfoHelper;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.RefreshUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.SettingItem;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own listener for three sources: view clicks on the setting rows, button clicks
 * from the clear-cache dialog, and checked changes of the gesture switch.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds this activity, assigned in onCreate. startLoginNewActivity and editWeiXinLogin cast it
     * back to Activity, which only works because of that assignment.
     */
    private Context context;
    private SettingItem draftsButton;
    private SettingItem layout_application, layout_idea, layout_update, layout_about, layout_clean, layout_setgesture;
    private SwitchCompat switch_setgesture;
    private RelativeLayout layout_exit, rl_gesturelogin;
    /**
     * The message code posted by the stats observer. It is the only code handleMessage acts on.
     */
    protected static final int SCANING = 1;
    private Dialog dialog;
    private PackageManager pm;
    /**
     * Latest cache size in bytes. It is written on the stats callback thread and then handed to
     * the handler inside the message.
     */
    private long cache;
    private PackageInfo packageInfo;
    private TextView tv_clean_right;
    private ImageView img_about, img_clean_up, img_update_up;
    private String packageName;
    private FBApplication mApplication;

    private String mUID;
    /**
     * Built during field initialization, so it is bound to the thread constructing the activity.
     * handleMessage therefore touches the label there rather than on the binder thread that
     * delivers the stats.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCANING:
                    // The observer stores a boxed Long in obj, and this cast unboxes it back to a
                    // long.
                    cache = (long) msg.obj;
                    // When the formatted size is exactly "0.00B" (for example a cache of 0 bytes
                    // formatted that way), the label shows "0KB". Any other formatted text is
                    // displayed as produced.
                    if ("0.00B".equals(Formatter.formatFileSize(getApplicationContext(), cache))) {
                        tv_clean_right.setText("0KB");
                    } else {
                        tv_clean_right.setText(Formatter.formatFileSize(getApplicationContext(), cache));
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };
    /**
     * Stays null until findViews runs, which is why the dismiss listener in shake checks it before
     * use.
     */
    private SwitchCompat sensorFeedback = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews can look anything up.
        setContentView(R.layout.activity_setting);
        setTitle(R.string.personal_setting_top);
        context = this;
        // The header views come from the base class. The middle block is hidden so that only the
        // title set above is visible.
        mTopMiddleLayout.setVisibility(View.GONE);
        mTopTitle.setVisibility(View.VISIBLE);
        mApplication = (FBApplication) getApplication();
        // findViews must run before initVars and setListener, because both dereference the views
        // it assigns.
        findViews();
        initVars();
        setListener();
    }


    @Override
    public boolean shake() {
        // When the base class has a radioButtonDialog, closing it re-reads canSensorFeedback into
        // the sensor switch so the two agree again. Any exception in that listener is swallowed,
        // and it replaces whatever dismiss listener the dialog had before.
        if (radioButtonDialog != null) {
            radioButtonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        if (sensorFeedback != null) {
                            sensorFeedback.setChecked(canSensorFeedback(SettingsActivity.this));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        // After attaching the listener, the actual shake handling is left to the base class.
        return super.shake();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on leads to one of three outcomes: a confirmation when another
        // account's gesture must be dropped, direct gesture setup, or the login screen.
        if (isChecked) {
            // When a previously bound user's gesture must be cleared, the user is warned by name.
            // An empty username falls back to generic text. If getBindedUserInfo returns null, no
            // dialog appears and the switch stays on.
            if (GestureInfoHelper.needClearLastUserGesture(context)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LoginPersonInfoBean loginPersonInfoBean = GestureInfoHelper.getBindedUserInfo(context);
                if (loginPersonInfoBean != null) {
                    String bindUsername = loginPersonInfoBean.getUsername();
                    if (TextUtils.isEmpty(bindUsername)) {
                        bindUsername = "上个已绑定手势登录的账号";
                    }
                    builder.setMessage("开启手势登录功能，" + bindUsername + "将不能再使用手势登录。确认开启手势登录？")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // 进入手势设置页面:
                                    Intent intent = new Intent();
                                    // Mode 1 is passed to GestureActivity, which decides what that
                                    // mode means.
                                    intent.putExtra("gestureMode", 1);
                                    intent.setClass(context, GestureActivity.class);
                                    startActivity(intent);
                                    animRightToLeft();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The listener is detached so that turning the switch off here
                                    // does not run the off branch below. That branch would clear
                                    // stored gesture info and hide the gesture entry.
                                    switch_setgesture.setOnCheckedChangeListener(null);
                                    switch_setgesture.setChecked(false);
                                    switch_setgesture.setOnCheckedChangeListener(SettingsActivity.this);
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                // Gesture setup opens directly only when the user is logged in and both stored
                // gesture preference values are present. Otherwise the user is sent to log in
                // first.
                if (isLoginAndUserInfoExist()) {
                    // 进入手势设置页面:
                    Intent intent = new Intent();
                    intent.putExtra("gestureMode", 1);
                    intent.setClass(context, GestureActivity.class);
                    startActivity(intent);
                    animRightToLeft();
                } else {
                    // 需要进入登录页面:
                    Intent intent = new Intent();
                    // The fresh Intent is handed to IntentJump, which performs the navigation to
                    // the login screen.
                    IntentJump.toLoginNewActivity(intent, this);
                }

            }
        } else {
            // 取消手势:
            if (GestureInfoHelper.lastUserBindGesture(context)) {
                // Switching off clears stored gesture info only when the last user had bound a
                // gesture. The gesture entry row is hidden either way.
                GestureInfoHelper.clearGestureInfo(context);
            }
            layout_setgesture.setVisibility(View.GONE);

        }
    }


    /**
     * 判断是否本地存有登录信息
     */
    private boolean isLoginAndUserInfoExist() {
        // Returns true only when logged in and both "gesture_current_lastusername" and
        // "gesture_current_json" in "gesture_current_setting" are non-empty. Missing keys read as
        // the "" default and count as absent.
        if (UserAccount.isLogin()) {
            if (!TextUtils.isEmpty(PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_lastusername", ""))
                    && !TextUtils.isEmpty(PreferenceHelper.readString(context, "gesture_current_setting", "gesture_current_json", ""))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows the gesture row and the logout row only for a logged-in user. The gesture entry and
     * the switch follow lastUserBindGesture. A logged-out user sees all three rows hidden.
     */
    private void setViewVisibleOrGone() {
        if (UserAccount.isLogin()) {
            rl_gesturelogin.setVisibility(View.VISIBLE);

            if (GestureInfoHelper.lastUserBindGesture(context)) {
                layout_setgesture.setVisibility(View.VISIBLE);
                // The listener is detached while syncing the switch, so restoring the stored state
                // does not start setup or clear the gesture.
                switch_setgesture.setOnCheckedChangeListener(null);
                switch_setgesture.setChecked(true);
                switch_setgesture.setOnCheckedChangeListener(this);
            } else {
                layout_setgesture.setVisibility(View.GONE);
                switch_setgesture.setOnCheckedChangeListener(null);
                switch_setgesture.setChecked(false);
                switch_setgesture.setOnCheckedChangeListener(this);
            }

            layout_exit.setVisibility(View.VISIBLE);
        } else {
            rl_gesturelogin.setVisibility(View.GONE);
            layout_setgesture.setVisibility(View.GONE);
            layout_exit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume makes the screen reflect changes made in GestureActivity or
        // on the login screen.
        setViewVisibleOrGone();
    }

    private void setListener() {
        layout_setgesture.setOnClickListener(this);
        layout_clean.setOnClickListener(this);
        layout_idea.setOnClickListener(this);
        layout_update.setOnClickListener(this);
        layout_about.setOnClickListener(this);
        layout_exit.setOnClickListener(this);
        // Clicks on the header's back image are routed into onClick alongside the row clicks.
        mLeftImage.setOnClickListener(this);
    }

    /**
     * Name of the preference file where the sensor switch stores "sensor_feedback_key".
     */
    public static final String settingFile = "settings";

    private void initVars() {
        // The cache lookup runs off the main thread. Its result arrives later through the handler,
        // not as a return value.
        new Thread() {
            public void run() {
                getCache();
            }
        }.start();
        // The label is made visible now but keeps its layout text until the SCANING message
        // arrives.
        tv_clean_right.setVisibility(View.VISIBLE);
        img_clean_up.setVisibility(View.GONE);
        img_update_up.setVisibility(View.GONE);
        mLeftImage.setImageResource(R.drawable.top_back);
        img_about.setVisibility(View.GONE);
    }


    /**
     * 获取当前应用程序的缓存
     */
    private void getCache() {
        // 得到一个pm的管理者
        pm = getPackageManager();

        // getPackageSizeInfo(String, IPackageStatsObserver) is looked up by reflection. If it is
        // absent or the call fails, the exception is only printed and the label is never updated.
        try {
            packageName = getPackageName();
            packageInfo = pm.getPackageInfo(packageName, 0);
            // 通过反射调用PackageManager的隐藏API getPackageSizeInfo
            Method method = PackageManager.class.getMethod(
                    "getPackageSizeInfo", String.class,
                    IPackageStatsObserver.class);
            // The call returns immediately, and the sizes are delivered to the observer
            // asynchronously.
            method.invoke(pm, packageInfo.packageName,
                    new MyIPackageStatsObserver());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收 PackageStats 中的缓存大小
     */
    class MyIPackageStatsObserver extends IPackageStatsObserver.Stub {

        /**
         * Runs on a binder thread. It copies cacheSize and posts it to the handler, so the label
         * is never touched from this thread.
         */
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                throws RemoteException {
            cache = pStats.cacheSize;
            Message msg = Message.obtain();
            msg.obj = cache;
            msg.what = SCANING;
            handler.sendMessage(msg);
        }

    }

    private void findViews() {
        rl_gesturelogin = (RelativeLayout) findViewById(R.id.rl_gesturelogin);
        switch_setgesture = (SwitchCompat) findViewById(R.id.switch_setgesture);
        sensorFeedback = (SwitchCompat) findViewById(R.id.switch_sensor);
        draftsButton = (SettingItem) findViewById(R.id.layout_drafts);
        layout_setgesture = (SettingItem) findViewById(R.id.layout_setgesture);
        layout_clean = (SettingItem) findViewById(R.id.layout_clean);
        layout_idea = (SettingItem) findViewById(R.id.layout_idea);
        layout_update = (SettingItem) findViewById(R.id.layout_update);
        layout_about = (SettingItem) findViewById(R.id.layout_about);
        layout_exit = (RelativeLayout) findViewById(R.id.layout_exit);
        // The clean, update and about rows share child ids, so each lookup is scoped to its own
        // row to get the right view.
        tv_clean_right = (TextView) layout_clean.findViewById(R.id.tv_setting_right);
        img_clean_up = (ImageView) layout_clean.findViewById(R.id.img_setting_up);
        img_update_up = (ImageView) layout_update.findViewById(R.id.img_setting_up);
        img_about = (ImageView) layout_about.findViewById(R.id.img_setting);


        // The initial state is set before the listener is attached, so loading the value does not
        // write it straight back.
        sensorFeedback.setChecked(canSensorFeedback(this));

        sensorFeedback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is persisted immediately under "sensor_feedback_key" in
                // settingFile.
                PreferenceHelper.write(SettingsActivity.this, settingFile, "sensor_feedback_key", isChecked);
            }
        });

        draftsButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Opens gesture setup without a login check. This row is shown only when the user is
            // logged in and has a bound gesture.
            case R.id.layout_setgesture:
                // 进入手势设置页面:
                Intent intentToGestureActivity = new Intent();
                intentToGestureActivity.putExtra("gestureMode", 1);
                intentToGestureActivity.setClass(context, GestureActivity.class);
                startActivity(intentToGestureActivity);
                animRightToLeft();
                break;
            case R.id.layout_drafts:
                // Drafts require a login. A logged-out user is sent to the login screen instead.
                if (!UserAccount.isLogin()) {
                    startLoginNewActivity();
                } else {
                    startActivityComponent(PersonalCaogaoActivity.class);
                }
                break;
            case R.id.layout_clean:
                // "是" sits on the neutral button and "否" on the positive button. Both are handled
                // by onClick(DialogInterface, int), where only the neutral button clears the
                // cache.
                dialog = new AlertDialog.Builder(this)
                        .setTitle("是否清除缓存？")
                        .setPositiveButton("否", this)
                        .setNeutralButton("是", this)
                        .create();
                dialog.show();
                break;
            case R.id.layout_idea:
                Intent intentFeedback = new Intent();
                intentFeedback.setClass(this, FeedbackActivity.class);
                startActivity(intentFeedback);
                break;
            case R.id.layout_update:
                // The server check is attempted only when NetWorkUtil reports a network. Otherwise
                // a toast is shown and nothing is requested.
                if (NetWorkUtil.isNetWorkEnable()) {
                    checkVersionToServer();


                } else {
                    ToastUtil.showShort("网络错误");
                }
                break;
            case R.id.layout_about:
                Intent about = new Intent(getApplicationContext(),
                        AboutActivity.class);
                startActivity(about);
                // The about screen enters with the left-slide animation, the same one used when
                // leaving this screen.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.layout_exit:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The confirmation cannot be dismissed by tapping outside, so the user must choose
                // one of the two buttons.
                builder.setMessage("确定退出登录吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Logout order: clear the account, remove the stored social
                                // authorization, broadcast the logout, then refresh the rows so
                                // the gesture and logout rows hide. RESULT_OK tells the caller
                                // that a logout happened.
                                UserAccount.exitLogin();
                                editWeiXinLogin();
                                sendLoginOutBroadCast();
                                setViewVisibleOrGone();
                                setResult(RESULT_OK);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            // The header back image closes the screen with the same exit animation as
            // onBackPressed.
            case R.id.iv_top_left:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }


    /**
     * Opens the given activity with the right-to-left entrance animation used elsewhere on this
     * screen.
     */
    public void startActivityComponent(Class mClass) {
        Intent intent = new Intent(context, mClass);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    public void startLoginNewActivity() {
        Intent intent = new Intent();
        // The cast succeeds because context is this activity.
        IntentJump.toLoginNewActivity(intent, (Activity) context);
    }

    /**
     * 发送退出登陆广播
     */
    private void sendLoginOutBroadCast() {
        Intent intent = new Intent();
        // The action is sent through LocalBroadcastManager, so only receivers registered with it
        // inside this process get it. A REFRESH broadcast follows through RefreshUtil.
        intent.setAction("com.zenmelia.login.out.action");
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
        RefreshUtil.sendBroadcast(RefreshUtil.REFRESH);
    }

    public void editWeiXinLogin() {
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        SHARE_MEDIA platform = SHARE_MEDIA.SINA;
        // Deletes the stored OAuth authorization for SHARE_MEDIA.SINA. All callbacks are empty, so
        // success or failure has no effect here.
        mShareAPI.deleteOauth((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    private String appVersion;
    /**
     * The update dialog and its views are rebuilt on every check. dismiss() always acts on the
     * most recent dialog.
     */
    private Dialog updateDialog;
    private Button buttonUpdate, buttonCancle;
    private TextView updateTitle, updateContent;

    public void checkVersionToServer() {
        appVersion = DeviceUtil.getVersionName(SettingsActivity.this);
        Api api = Api.getInstance();
        ApiParams params = new ApiParams();
        // The current versionName is sent as "appversion", together with the shared header from
        // the application holder.
        params.put("appversion", appVersion);
        api.setHeader(ApplicationHolder.getApplication().getHeader()).request(SettingsActivity.this,
                "https://gateway.example/cms/app/checker", params, new JsonParseApiListener() {
                    @Override
                    public void parseSuccess(Object t, String msg, int code) {
                        // Only code 1000 is parsed: the "rspData" object is mapped onto
                        // NewApkVersionBean. Parse errors and parseFailed are ignored, so the user
                        // sees nothing in those cases.
                        if (code == 1000) {
                            try {
                                Gson gson = new Gson();
                                JSONObject returnJsonObject = new JSONObject(t.toString())
                                        .getJSONObject("rspData");
                                NewApkVersionBean bean = gson.fromJson(returnJsonObject.toString(),
                                        NewApkVersionBean.class);
                                onDialogUpDate(bean);

                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void parseFailed(String errMsg) {
                    }
                });
    }

    public void onDialogUpDate(final NewApkVersionBean bean) {
        // Status 0 shows a toast. Status 2 hides cancel, consumes the back key and keeps the
        // dialog open after the update tap. Any other nonzero status gives a dialog the user can
        // dismiss.
        if (bean.status == 0) {
            ToastUtil.showShort("当前版本为最新版本");
        } else {
            // Any dialog from an earlier check is closed before updateDialog is reassigned.
            // Otherwise that dialog could no longer be reached by dismiss().
            dismiss();
            updateDialog = new Dialog(SettingsActivity.this, R.style.UpdateDialogStyle);
            updateDialog.setCanceledOnTouchOutside(false);
            Window win = updateDialog.getWindow();
            // A fresh LayoutParams replaces the window attributes, giving a wrap-content dialog
            // centered on screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            win.setAttributes(params);
            updateDialog.setContentView(R.layout.new_update_dialog);
            buttonUpdate = (Button) updateDialog
                    .findViewById(R.id.update_id_ok);
            buttonCancle = (Button) updateDialog
                    .findViewById(R.id.update_id_cancel);
            updateTitle = (TextView) updateDialog.findViewById(R.id.update_title);
            updateContent = (TextView) updateDialog.findViewById(R.id.update_content);
            updateTitle.setText(bean.title);
            updateContent.setText(bean.content);
            // The dialog is shown before the status-2 restrictions are applied. Those restrictions
            // still take effect, since they only change the key handling and the cancel button's
            // visibility.
            updateDialog.show();
            if (bean.status == 2) {
                updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // For status 2, the back key is consumed. Together with
                        // setCanceledOnTouchOutside(false), the dialog cannot be closed by back or
                        // by an outside tap.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });
                buttonCancle.setVisibility(View.GONE);
            }

            buttonUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetWorkUtil.isNetWorkEnable()) {
                        ToastUtil.showShort("网络异常");
                    } else {
                        // With status 2, the dialog stays open while the link opens, so it is
                        // still showing when the user returns.
                        if (bean.status != 2) {
                            dismiss();
                        }
                        // The link is passed to goDownLoadApk even when the dialog stays open.
                        goDownLoadApk(bean.link);
                    }
                }
            });

            buttonCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the status-2 branch shows the toast. For other statuses, cancel simply
                    // closes the dialog.
                    if (bean.status == 2) {
                        ToastUtil.showShort("请更新！");
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }


    /**
     * 隐藏Dialog
     */
    public void dismiss() {
        // The null and isShowing checks allow this to be called before any dialog exists or after
        // it has closed.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    public void goDownLoadApk(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL is handed to whichever app handles ACTION_VIEW for it. This screen does not
        // download anything itself.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after super.onBackPressed, when the activity is finishing.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 删除文件夹所有内容
     */
    private static void deleteFilesByDirectory(File dir) {
        // Recurses through subdirectories and deletes only files. The directories themselves
        // remain. A null, missing or non-directory argument does nothing.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            for (File item : dir.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                } else if (item.isDirectory()) {
                    deleteFilesByDirectory(item);
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                // The neutral "是" button empties the cache directory. The label is then set to
                // "0KB" directly rather than by querying the size again.
                deleteFilesByDirectory(getApplicationContext().getCacheDir());
                dialog.dismiss();
                tv_clean_right.setText("0KB");
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // The positive "否" button only closes the dialog.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled here. The result is only passed on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
