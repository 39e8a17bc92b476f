package cn.zalravio.alibs.utils.log;

import android.util.Log;

/**
 * 日志工具: the tag is the simple name of the calling class.
 */
public class ALog {

    public static void d(String msg) {
        Log.d(tag(), String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(tag(), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    /**
     * Element 0 is getStackTrace, 1 is tag, 2 is d/i/e and 3 the caller.
     */
    private static String tag() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length < 4) {
            return "ALog";
        }
        String className = trace[3].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
