/*
 * Two-state switch drawn as a pill-shaped track with a round knob, sized 50 x 28 dp unless the
 * parent decides otherwise. Only the release of a touch matters: each ACTION_UP flips the state,
 * redraws, tells the listener and then calls performClick.
 */
package com.zenmelia.ax.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob; a tap flips it and tells the
 * OnChangedListener. It starts off.
 */
public class SlidButton extends View {

    public interface OnChangedListener {
        /**
         * Gets the switch and its new state after each flip.
         */
        void OnChanged(SlidButton wiperSwitch, boolean checkState);
    }

    private boolean mChecked = false;
    private OnChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SlidButton(Context context) {
        super(context);
    }

    public SlidButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default when the parent allows it, takes the parent's size when it
        // is fixed, and shrinks to an AT_MOST limit that is smaller.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height is both the corner radius, which rounds the track's ends, and the knob
        // radius.
        float r = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mChecked ? Color.rgb(0x4c, 0xd9, 0x64) : Color.LTGRAY);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob sits at the left end when off and at the right end when on; its radius 2 px
        // smaller leaves a thin ring of track around it. Example: at 150 x 84 px, r=42, so the
        // knob centre is at x=42 or x=108.
        float cx = mChecked ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every release flips the switch, including one that ends outside the view after a drag.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mChecked = !mChecked;
            invalidate();
            if (mListener != null) {
                mListener.OnChanged(this, mChecked);
            }
            performClick();
        }
        // Taking every event is needed to receive the ACTION_UP of the gesture.
        return true;
    }
}
