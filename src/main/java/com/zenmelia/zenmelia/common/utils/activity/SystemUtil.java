package com.zenmelia.zenmelia.common.utils.activity;

import android.content.res.Resources;

import com.zenmelia.zenmelia.common.application.BaseApplication;

/**
 * System bar sizes, for the screens that draw under a translucent status bar.
 */
public class SystemUtil {

    /**
     * Height of the status bar in pixels, or 0 when the system names none.
     */
    public static int getStatusBarHeight() {
        Resources resources = BaseApplication.getContext().getResources();
        // Looks up the platform's own dimension by name; getIdentifier returns 0 when there is
        // none.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Pixels at the current display density.
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
