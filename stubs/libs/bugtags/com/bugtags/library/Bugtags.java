// Stand-in for the Bugtags SDK (com.bugtags.library), which no registry serves. There is no
// bug-report host here: feedback goes to the platform log, the rest is dropped.
package com.bugtags.library;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import java.io.InputStream;

public class Bugtags {
    private static final String TAG = "Bugtags";

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void setUserData(String key, String value) {
        Log.i(TAG, "user data " + key + "=" + value);
    }

    public static void sendFeedback(String content) {
        Log.i(TAG, "feedback: " + content);
    }

    public static void sendFeedback(String content, InputStream image) {
        Log.i(TAG, "feedback with image: " + content);
    }
}
