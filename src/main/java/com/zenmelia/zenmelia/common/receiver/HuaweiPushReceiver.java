/*
 * Receives Huawei push callbacks and turns them into app state and EventBus events. A new token is
 * stored in the static BaseConfig.mobileToken and in preferences, then announced with a
 * BindRegIdEvent. Pass-through messages are read as JSON, and those with expertType 1 become a
 * NotifyEvent. Clicks on a notification cancel that notification by its id before the base class
 * handles the event.
 */
package com.zenmelia.zenmelia.common.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.event.BindRegIdEvent;
import com.zenmelia.zenmelia.common.event.NotifyEvent;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import org.greenrobot.eventbus.EventBus;

/**
 * 华为Push消息接收器
 */
public class HuaweiPushReceiver extends PushReceiver {

    public static final String TAG = "HuaweiPushReceiver";
    private static final String ACTION_UPDATEUI = "com.huawei.android.push.intent.CLICK";

    /*
     * 获取Token结果
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        LogUtils.d(TAG, "Token为:" + token);
        // The token is set in memory and persisted before BindRegIdEvent is posted, so subscribers
        // that read BaseConfig.mobileToken see the new value.
        BaseConfig.mobileToken = token;
        PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingPushInfo(token);
        EventBus.getDefault().post(new BindRegIdEvent());
    }

    /*
     * 接收PUSH透传消息
     */
    @Override
    public boolean onPushMsg(Context context, byte[] pushMsg, Bundle bundle) {
        try {
            // Decoding is explicitly UTF-8, and the checked encoding exception is absorbed by the
            // catch below, like any JSON parse error.
            String content = new String(pushMsg, "UTF-8");
            LogUtils.d(TAG, "收到PUSH透传消息,消息内容为:" + content);
            // 自定义的消息处理方式
            JSONObject json = JSON.parseObject(content);
            if (json == null) {
                return false;
            }
            // getInteger returning null means the key is absent, so only messages that carry
            // expertType go further.
            if (json.getInteger("expertType") != null) {
                int type = json.getIntValue("expertType");
                String title = json.getString("expertTitle");
                String info = json.getString("expertMsg");

                if (type == 1) {
                    // A missing expertId becomes 0, so
                    // {"expertType":1,"expertTitle":"t","expertMsg":"m"} posts NotifyEvent(1, 0,
                    // "t", "m").
                    int expertId = json.getInteger("expertId") == null ? 0 : json.getInteger("expertId");
                    EventBus.getDefault().post(new NotifyEvent(type, expertId, title, info));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path returns false, including after an event was posted.
        return false;
    }

    /*
     * 接收通知点击事件
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        LogUtils.d(TAG, "收到通知栏消息点击事件,notifyId:");
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            LogUtils.d(TAG, "收到通知栏消息点击事件,notifyId:" + notifyId);
            // The id defaults to 0 when the extra is absent, and 0 is treated as no id, so nothing
            // is cancelled.
            if (0 != notifyId) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
        }
        extras.getString("pushMsg");
        super.onEvent(context, event, extras);
    }

    /*
     * PUSH连接状态
     */
    @Override
    public void onPushState(Context context, boolean pushState) {
        LogUtils.d("TAG", "Push连接状态为:" + pushState);
    }

}
