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
     * The caller is the first element after the frames of this class (tag and d/i/e);
     * the number of runtime frames before them differs between runtimes.
     */
    private static String tag() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        boolean inLogger = false;
        for (StackTraceElement element : trace) {
            boolean isLogger = ALog.class.getName().equals(element.getClassName());
            if (inLogger && !isLogger) {
                String className = element.getClassName();
                return className.substring(className.lastIndexOf('.') + 1);
            }
            inLogger |= isLogger;
        }
        return "ALog";
    }
}
