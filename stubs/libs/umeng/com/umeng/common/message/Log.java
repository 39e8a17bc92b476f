// Stand-in for Umeng Push 2.x/3.x (com.umeng.common.message.Log): the SDK's log, written to the
// platform log.
package com.umeng.common.message;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
