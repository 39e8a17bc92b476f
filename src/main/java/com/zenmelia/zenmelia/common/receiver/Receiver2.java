/*
 * Declares a broadcast receiver whose onReceive ignores every broadcast it gets.
 */
package com.zenmelia.zenmelia.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver2 extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
