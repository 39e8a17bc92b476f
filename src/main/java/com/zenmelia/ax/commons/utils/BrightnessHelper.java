package com.zenmelia.ax.commons.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * Reads the system brightness and previews another brightness on one activity's window. The
 * preview changes only that window; the system setting stays as it is.
 */
public class BrightnessHelper {

    private final ContentResolver mResolver;

    private BrightnessHelper(Activity activity) {
        mResolver = activity.getContentResolver();
    }

    /**
     * Each call gives a new helper.
     */
    public static BrightnessHelper Builder(Activity activity) {
        return new BrightnessHelper(activity);
    }

    /**
     * The system brightness, 0 to 255; 255 when it can't be read.
     */
    public int getSystemBrightness() {
        try {
            // On a 0–255 scale, while brightnessPreview takes 0–1; 128 is about 0.5.
            return Settings.System.getInt(mResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting is treated as full brightness.
            return 255;
        }
    }

    /**
     * Sets the window brightness, from 0 (dark) to 1 (full).
     */
    public void brightnessPreview(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Clamped, so 1.5 becomes 1 and -0.2 becomes 0. A negative value that would hand the
        // window back to the system brightness can't pass through here.
        lp.screenBrightness = Math.max(0f, Math.min(1f, brightness));
        window.setAttributes(lp);
    }
}
