/*
 * Used as a Glide transformation. transform squares the picture, paints it through a shader as a
 * filled circle, then adds an optional ring. getId tells different ring settings apart.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the head picture to a circle and draws a ring of the given width and colour around it.
 */
public class CropCircleTransformation extends BitmapTransformation {

    private final int mBorderWidth;
    private final int mBorderColor;

    public CropCircleTransformation(Context context, int borderWidth, int borderColor) {
        super(context);
        this.mBorderWidth = borderWidth;
        this.mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The square is the largest centred one: for 300x200 the side is 200, x = 50 and y = 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled bitmap is reused when one of that size is free; otherwise a new one is made.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        float r = size / 2f;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP is fine because the circle never goes past the square's edges.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawCircle(r, r, r, paint);

        if (mBorderWidth > 0) {
            Paint border = new Paint();
            border.setAntiAlias(true);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(mBorderColor);
            border.setStrokeWidth(mBorderWidth);
            // The stroke is centred on the path, so the radius shrinks by half the width. A width
            // of 4 on a 200px picture draws at radius 98 and the ring ends exactly at the edge.
            canvas.drawCircle(r, r, r - mBorderWidth / 2f, border);
        }
        return result;
    }

    @Override
    public String getId() {
        // Width and colour are in the id, so results with different rings are not taken for one
        // another.
        return "CropCircleTransformation(borderWidth=" + mBorderWidth + ", borderColor=" + mBorderColor + ")";
    }
}
