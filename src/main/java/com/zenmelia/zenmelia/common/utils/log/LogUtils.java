/*
 * Debug-only wrapper over android.util.Log. Each i/d/e/v overload checks BaseConfig.isDebug, then
 * passes a level code, a tag and the message to show. The tag is a fixed default when none is
 * given. show splits long text into pieces of at most 1000 characters and logs each at the chosen
 * level. show itself does not check the flag, so calling it directly logs in any build.
 */
package com.zenmelia.zenmelia.common.utils.log;

import android.util.Log;

import com.zenmelia.zenmelia.common.config.BaseConfig;

public class LogUtils {
    /**
     * Level codes read only by the switch in show; any other value makes show log nothing.
     */
    private static final int LOG_I = 1;
    private static final int LOG_D = 2;
    private static final int LOG_E = 3;
    private static final int LOG_V = 4;
    private static final String TAG = "zhang";

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (BaseConfig.isDebug)
            show(LOG_I, TAG, msg);
    }

    public static void d(String msg) {
        if (BaseConfig.isDebug)
            show(LOG_D, TAG, msg);
    }

    public static void e(String msg) {
        if (BaseConfig.isDebug)
            show(LOG_E, TAG, msg);
    }

    public static void v(String msg) {
        if (BaseConfig.isDebug)
            show(LOG_V, TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (BaseConfig.isDebug)
            show(LOG_I, tag, msg);
    }

    public static void d(String tag, String msg) {
        if (BaseConfig.isDebug)
            show(LOG_D, tag, msg);
    }

    public static void e(String tag, String msg) {
        if (BaseConfig.isDebug)
            show(LOG_E, tag, msg);
    }

    public static void v(String tag, String msg) {
        if (BaseConfig.isDebug)
            show(LOG_V, tag, msg);
    }

    /**
     * 分段打印，Android log每条容量有限制
     * @param type
     * @param str
     */
    public static void show(int type, String tag, String str) {
        // str must not be null. After trimming, an empty or all-blank message never enters the
        // loop, so nothing is logged.
        String msg = str.trim();
        int index = 0;
        int maxLength = 1000;
        String sub;
        // A 2500-character message loops three times, over characters 0-1000, 1000-2000 and
        // 2000-2500, each logged as its own entry.
        while (index < msg.length()) {
            if (msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index + maxLength);
            }

            index += maxLength;

            // Each piece is trimmed again, so whitespace at a cut point is dropped.
            switch (type) {
                case LOG_I:
                    Log.i(tag, sub.trim());
                    break;
                case LOG_D:
                    Log.d(tag, sub.trim());
                    break;
                case LOG_E:
                    Log.e(tag, sub.trim());
                    break;
                case LOG_V:
                    Log.v(tag, sub.trim());
                    break;
                default:
                    break;
            }
        }
    }
}
