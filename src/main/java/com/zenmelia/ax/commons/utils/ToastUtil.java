package com.zenmelia.ax.commons.utils;

import android.widget.Toast;

import com.zenmelia.ax.FBApplication;

/**
 * Toasts shown on the application context, so a screen that has already closed can still report
 * the result of its request. Each call replaces the toast that is still on screen.
 */
public class ToastUtil {

    /**
     * Not synchronized, and Toast needs a Looper thread, so call only from the main thread.
     */
    private static Toast mToast;

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        // getString throws Resources.NotFoundException for an unknown id.
        show(FBApplication.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(FBApplication.getInstance().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        // A null message (a failed request without a description) shows nothing.
        if (text == null) {
            return;
        }
        // Cancelling the toast still on screen makes the new one show at once instead of queuing
        // behind it.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(FBApplication.getInstance(), text, duration);
        mToast.show();
    }
}
