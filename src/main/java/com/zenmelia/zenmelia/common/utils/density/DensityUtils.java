package com.zenmelia.zenmelia.common.utils.density;

import android.util.DisplayMetrics;

import com.zenmelia.zenmelia.common.application.BaseApplication;

/**
 * dp and sp to pixels, with the display metrics of the application context.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int sp2px(float sp) {
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        // scaledDensity includes the user's font size setting, so text sizes follow it.
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }
}
