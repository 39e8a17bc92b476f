/*
 * Converts a dp value to pixels by the display density, rounding to nearest: 3 dp at density 1.5
 * gives 4.5 + 0.5, so 5 px.
 */
package com.zenmelia.ax.commons.utils;

import android.content.Context;

/**
 * Conversions between dp and pixels.
 */
public class PixelsUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
