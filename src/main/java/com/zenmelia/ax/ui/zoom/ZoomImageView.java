/*
 * Zooms an image with a matrix. A scale detector and a gesture detector read every touch. Pinching
 * switches the view to MATRIX scaling, starting from its fitted matrix, and scales around the
 * pinch centre. Scrolling pans only while zoomed, and a double tap restores the fitted scale type.
 * mScale follows the zoom so it can be clamped and so touch handling knows whether to keep the
 * gesture from the parent.
 */
package com.zenmelia.ax.ui.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed with two fingers (1x to 4x of its fitted size), moved while
 * zoomed, and set back to its fitted size with a double tap. While it is zoomed it keeps the
 * touch for itself, so a pager around it does not turn the page.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    /**
     * The scale type to go back to on reset; only types other than MATRIX are stored.
     */
    private ScaleType mFitType = ScaleType.FIT_CENTER;
    /**
     * 1 means fitted size; it never leaves the range 1 to MAX_SCALE.
     */
    private float mScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                // The zoom is clamped, then the step is cut to fit. At mScale 3 with a pinch
                // factor of 2 the target is 4, so the step applied is 4/3.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                if (getScaleType() != ScaleType.MATRIX) {
                    // On the first pinch the fitted matrix is copied, so zooming starts from what
                    // is on screen rather than from the raw picture.
                    mMatrix.set(getImageMatrix());
                    // The super call is used so this override does not take MATRIX as the fit type
                    // or reset the scale.
                    ZoomImageView.super.setScaleType(ScaleType.MATRIX);
                }
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                mScale = target;
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted size the scroll is not used, so the parent pager can still swipe.
                if (mScale > 1f) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(mMatrix);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // A scale type set from outside ends any zoom and becomes the type to go back to on reset.
        if (scaleType != ScaleType.MATRIX) {
            mFitType = scaleType;
            mScale = 1f;
        }
        super.setScaleType(scaleType);
    }

    private void reset() {
        mScale = 1f;
        mMatrix.reset();
        // Going back to the fitted type makes ImageView work out its own matrix again; the matrix
        // that was cleared just before is not used until the next pinch.
        super.setScaleType(mFitType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see each event, so a pinch and a pan can happen in one gesture.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent may take the touch only at fitted size with one finger.
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        }
        // Every event is taken, so later moves of the gesture keep reaching the detectors.
        return true;
    }
}
