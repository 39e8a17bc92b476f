/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView 2.x, not served by any
 * registry): a loading indicator that draws three pulsing dots while shown. show() makes it visible
 * and starts the pulse, hide() stops it and removes the view from the layout (GONE).
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {

    private static final int DOT_COUNT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // The attribute set goes only to the View superclass, so layout attributes for the
        // indicator's style and color have no effect in this stub, unlike the library, which reads
        // them.
        super(context, attrs);
        mPaint.setColor(0xff999999);
    }

    public void show() {
        setVisibility(VISIBLE);
        startAnimation();
    }

    public void hide() {
        stopAnimation();
        setVisibility(GONE);
    }

    private void startAnimation() {
        if (mAnimator != null && mAnimator.isStarted()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(900);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = width / DOT_COUNT;
        float maxRadius = Math.min(step, height) / 2f * 0.8f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // Each dot pulses a third of a cycle after the one before it.
            float t = (mPhase + 1f - i / (float) DOT_COUNT) % 1f;
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.cos(Math.PI * t));
            float cx = getPaddingLeft() + step * i + step / 2f;
            canvas.drawCircle(cx, cy, maxRadius * scale, mPaint);
        }
    }
}
