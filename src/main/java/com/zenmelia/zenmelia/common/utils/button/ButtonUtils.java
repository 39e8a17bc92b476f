package com.zenmelia.zenmelia.common.utils.button;

import android.os.SystemClock;

/**
 * Guards click handlers against a second tap that follows the first too quickly.
 */
public class ButtonUtils {

    /**
     * In milliseconds.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * 0 means no click has been let through yet.
     */
    private static long sLastClickTime;

    /**
     * True when the previous click is less than half a second ago; the caller then drops this one.
     * A click that is let through becomes the new reference point.
     */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime counts from boot, so changes to the wall clock do not affect it.
        long now = SystemClock.elapsedRealtime();
        // a clock behind the last click (a restarted clock, as between tests) counts as no last click
        if (sLastClickTime != 0 && now >= sLastClickTime && now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // A dropped click does not move the reference point. Taps at 0, 300 and 600 ms: the first
        // passes, the second is dropped, the third passes.
        sLastClickTime = now;
        return false;
    }
}
