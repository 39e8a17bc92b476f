/*
 * Handles Xiaomi push SDK callbacks on a receiver instance. A successful registration sets
 * BaseConfig.mobileToken and posts BindRegIdEvent, and a DismissEvent follows whether registration
 * succeeds or fails. An arriving notification with expertType 1 posts a NotifyEvent. A clicked
 * notification's content is parsed as an intent URI and launched on top of MainActivity when
 * activities are live, or the package launch intent is started with the URI in a bundle. Command
 * results only record their arguments in instance fields, which this class reads only to build log
 * text.
 */
package com.zenmelia.zenmelia.common.receiver;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.event.BindRegIdEvent;
import com.zenmelia.zenmelia.common.event.DismissEvent;
import com.zenmelia.zenmelia.common.event.NotifyEvent;
import com.zenmelia.zenmelia.common.utils.activity.MyActivityManager;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushReceiver";

    /**
     * These fields hold the last successful command argument per kind and belong to this receiver
     * instance only.
     */
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    private String mRegId;

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        //在这里处理第一次授权权限被拒绝的回调，可以做出相应的提示。
        Log.e(TAG,"onRequirePermissions is called. need permission" + arrayToString(permissions));
        // Both the device and the app's targetSdkVersion must be at least M before
        // PermissionActivity is started with the requested permissions. NEW_TASK is added because
        // the context here is not an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                intent.putExtra("permissions", permissions);
                intent.setComponent(new ComponentName(context.getPackageName(), PermissionActivity.class.getCanonicalName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(TAG,"onReceivePassThroughMessage is called. " + message.toString());
        String log = "onReceivePassThroughMessage";
        // Topic takes precedence over alias, and when both are empty neither field changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message msg = Message.obtain();
        msg.obj = log;
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG,"onNotificationMessageClicked is called. " + message.toString());
        message.getExtra();
        String uri = message.getContent();
        // Null or empty content ends click handling without launching anything.
        if (StringUtil.isNullString(uri)) {
            return;
        }

        LogUtils.d(TAG,uri);
        try {
            // A nonzero count in MyActivityManager is taken to mean the app's UI is still running.
            boolean isActiviyStack = (MyActivityManager.getActivitySize() != 0);
            if (isActiviyStack) {
                // MainActivity is loaded by name, so a ClassNotFoundException lands in the catch
                // below, as does a URISyntaxException from parseUri.
                Intent mainIntent = new Intent(context, BaseApplication.getContext().getClassLoader().loadClass("com.zenmelia.zenmelia.activity.main.MainActivity"));
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent parseIntent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                // Clearing the selector and masking off the four grant-URI-permission flags keeps
                // the parsed intent from choosing another target or granting URI read or write
                // access.
                parseIntent.setSelector(null);
                parseIntent.setFlags(parseIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // The click is dropped when the parsed intent names a component that is not
                // exported or cannot be found.
                if (!isExportedActivity(context, parseIntent)) {
                    return;
                }
                // MainActivity is listed first, so startActivities places it under the target and
                // Back from the target returns to it.
                Intent[] intents = new Intent[]{mainIntent, parseIntent};
                EventBus.getDefault().post(new DismissEvent());
                context.startActivities(intents);
            } else {
                LogUtils.d(TAG, "the app process is dead");
                Intent currentIntent = context.getPackageManager().getLaunchIntentForPackage("com.zenmelia.zenmelia");
                currentIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

                // The URI travels under key "uri" inside the "notice_extra_bundle" extra, so the
                // launched activity can open it after a cold start.
                Bundle mBundle = new Bundle();
                mBundle.putString("uri", uri);
                currentIntent.putExtra("notice_extra_bundle", mBundle);
                EventBus.getDefault().post(new DismissEvent());
                context.startActivity(currentIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageArrived is called. " + message.toString());
        // Messages with no extras map or no expertType key are ignored.
        if (message.getExtra() == null) {
            return;
        }
        Map<String, String> map = message.getExtra();
        if (map.get("expertType") == null) {
            return;
        }
        // A non-numeric expertType or expertId makes Integer.valueOf throw NumberFormatException,
        // which this method does not catch. With extras {"expertType":"1","expertId":"42"} it
        // posts NotifyEvent(1, 42, title, msg), and without expertId the id is 0.
        int type = Integer.valueOf(map.get("expertType"));
        if (type == 1) {
            String title = map.get("expertTitle");
            String info = map.get("expertMsg");
            String expertId = map.get("expertId") == null ? "0" : map.get("expertId");
            int id = Integer.valueOf(expertId);
            EventBus.getDefault().post(new NotifyEvent(type,id, title, info));
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first and second arguments are null when the list is null or shorter than needed.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            // A result code of 0 means the command succeeded, and each branch below follows the
            // same rule.
            if (message.getResultCode() == 0L) {
                 mRegId = cmdArg1;
                 log = "注册成功";
            } else {
                 log = "注册失败";
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = mAlias + " alias 成功";
            } else {
                log = message.getReason() + " alias 失败";
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Unset commands also store their argument, so mAlias then holds the alias that
                // was just removed, and the account and topic branches do the same.
                mAlias = cmdArg1;
                log = mAlias + " alias 成功";
            } else {
                log = message.getReason() + " alias 失败";
            }
        }  else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = mAccount + " account 成功";
            } else {
                log = message.getReason() + " account 失败";
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = mAccount + " account 成功";
            } else {
                log = message.getReason() + " account 失败";
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = mTopic + " topic 成功";
            } else {
                log = message.getReason() + " topic 失败";
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = mTopic + " topic 成功";
            } else {
                log = message.getReason() + " topic 失败";
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time is the only command that reads two arguments, start and end.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = mStartTime + " " + mEndTime + " time 成功";
            } else {
                log = message.getReason() + " time 失败";
            }
        } else {
            // An unrecognised command logs only the SDK's reason text.
            log = message.getReason();
        }
        LogUtils.d(TAG,log);
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogUtils.d(TAG,mRegId);
                // This writes the same static token field as the Huawei receiver, and it is set
                // before BindRegIdEvent so subscribers read the new id.
                BaseConfig.mobileToken = mRegId;
                log = "注册成功 regId " + mRegId;

                EventBus.getDefault().post(new BindRegIdEvent());
            } else {
                log = "注册失败";
            }
            // DismissEvent is posted after both successful and failed registration.
            EventBus.getDefault().post(new DismissEvent());
        } else {
            log = message.getReason();
        }
        LogUtils.d(TAG,log);
    }


    /**
     * A null component means an implicit intent resolved by the system, which is allowed. An
     * unknown component returns false.
     */
    private static boolean isExportedActivity(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return true;
        }
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(component, 0);
            return info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // The pattern gives month-day plus a 12-hour clock time with no AM/PM marker.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Each value is followed by a space after a leading space, so {"a","b"} yields " a b ".
     */
    public String arrayToString(String[] value) {
        String temp = " ";
        for (String aValue : value) temp = temp + aValue + " ";
        return temp;
    }
}
