package com.zenmelia.ax.commons.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a screenshot scaled to the view and lets the user mark it with red strokes of the finger.
 * getFinalBitmap gives the screenshot with the strokes drawn on it.
 */
public class PaintView extends View {

    private Bitmap mBackground;
    private final List<Path> mPaths = new ArrayList<Path>();
    private Path mCurrentPath;
    private final Paint mPaint = new Paint();

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 4 dp stroke, e.g. 12 px at density 3.
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the picture to mark, scaled to width x height pixels, and clears the strokes.
     */
    public void setWHBitmap(int width, int height, Bitmap bitmap) {
        if (bitmap == null || width <= 0 || height <= 0) {
            mBackground = null;
        } else {
            // Scaled once here so onDraw can draw it at 0,0 without scaling. Strokes are in view
            // coordinates, so they only line up with the picture when width and height match the
            // view.
            mBackground = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        mPaths.clear();
        invalidate();
    }

    public void removeAllPaint() {
        mPaths.clear();
        mCurrentPath = null;
        invalidate();
    }

    /**
     * The picture with the strokes on it, or null when no picture was set.
     */
    public Bitmap getFinalBitmap() {
        if (mBackground == null) {
            return null;
        }
        // The shown background is left without strokes. The copy is mutable because a Canvas needs
        // that.
        Bitmap result = mBackground.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBackground != null) {
            canvas.drawBitmap(mBackground, 0, 0, null);
        }
        for (Path path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch down starts a new stroke. It is added to the list at once, so it is
                // drawn while the finger is still moving.
                mCurrentPath = new Path();
                mCurrentPath.moveTo(x, y);
                mPaths.add(mCurrentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentPath != null) {
                    mCurrentPath.lineTo(x, y);
                }
                break;
            default:
                // UP, CANCEL and every other action end the stroke, and MOVEs are then ignored
                // until the next DOWN.
                mCurrentPath = null;
                break;
        }
        invalidate();
        // Returning true keeps the MOVE events of the gesture coming to this view.
        return true;
    }
}
