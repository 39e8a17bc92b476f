// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): the base of the app's push
// receiver. No MiPush service runs here, so no broadcast carries a message: onReceive ignores
// what arrives, and the callbacks are reached only when a message is handed to them directly.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Dropped here; the SDK routes broadcasts to the callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
