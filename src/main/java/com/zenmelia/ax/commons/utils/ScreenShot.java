/*
 * Draws the decor view into an ARGB_8888 bitmap, then cuts off the rows above the top of the
 * visible display frame, taken as the status bar height. Returns null while the view has no size
 * yet.
 */
package com.zenmelia.ax.commons.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Screenshot of an activity's window, without the status bar.
 */
public class ScreenShot {

    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(full));

        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // No inset, or one covering the whole height, leaves the full bitmap as the result.
        if (statusBarHeight <= 0 || statusBarHeight >= height) {
            return full;
        }
        Bitmap shot = Bitmap.createBitmap(full, 0, statusBarHeight, width, height - statusBarHeight);
        // The full bitmap is recycled only when the crop is a separate bitmap.
        if (shot != full) {
            full.recycle();
        }
        return shot;
    }
}
