/*
 * Stand-in for com.tencent.liteav.basic.log.TXCLog (Tencent LiteAV SDK; the served aar logs through
 * native code): writes to android.util.Log.
 */
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
