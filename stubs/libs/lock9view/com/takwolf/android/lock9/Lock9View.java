/*
 * Stand-in for com.takwolf.android.lock9.Lock9View (Lock9View 0.0.x, not served by any registry):
 * a 3 x 3 grid of points for a gesture password. The finger links points (each at most once); on
 * lifting, CallBack.onFinish gets the linked points as digits, numbered 1-9 row by row
 * (e.g. "1235789" for a Z).
 */
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends ViewGroup {

    public interface CallBack {
        void onFinish(String password);
    }

    private static final int NORMAL_COLOR = 0xffcccccc;
    private static final int HIGHLIGHT_COLOR = 0xff3a8ee6;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<NodeView> mLinked = new ArrayList<>();
    private CallBack mCallBack;
    private float mFingerX;
    private float mFingerY;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        // attrs reach only the ViewGroup in this stub: no styled attribute is read, so the rings
        // and the line keep the fixed colours and widths set in code, unlike the library, whose
        // node images and line come from its own XML attributes.
        super(context, attrs);
        setWillNotDraw(false);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mLinePaint.setColor(HIGHLIGHT_COLOR);
        for (int i = 1; i <= 9; i++) {
            addView(new NodeView(context, i));
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as wide as allowed, as high as wide.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / 3;
        int node = cell / 3;
        for (int i = 0; i < 9; i++) {
            View child = getChildAt(i);
            int cx = (i % 3) * cell + cell / 2;
            int cy = (i / 3) * cell + cell / 2;
            child.layout(cx - node / 2, cy - node / 2, cx + node / 2, cy + node / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mFingerX = event.getX();
                mFingerY = event.getY();
                NodeView hit = nodeAt(mFingerX, mFingerY);
                if (hit != null && !hit.highlighted) {
                    hit.setHighlighted(true);
                    mLinked.add(hit);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mLinked.isEmpty()) {
                    StringBuilder password = new StringBuilder();
                    for (NodeView node : mLinked) {
                        password.append(node.number);
                        node.setHighlighted(false);
                    }
                    mLinked.clear();
                    invalidate();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && mCallBack != null) {
                        mCallBack.onFinish(password.toString());
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private NodeView nodeAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            NodeView node = (NodeView) getChildAt(i);
            if (x >= node.getLeft() && x <= node.getRight() && y >= node.getTop() && y <= node.getBottom()) {
                return node;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < mLinked.size(); i++) {
            NodeView from = mLinked.get(i - 1);
            NodeView to = mLinked.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), mLinePaint);
        }
        if (!mLinked.isEmpty()) {
            NodeView last = mLinked.get(mLinked.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mFingerX, mFingerY, mLinePaint);
        }
    }

    private static float centerX(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }

    private static float centerY(View view) {
        return (view.getTop() + view.getBottom()) / 2f;
    }

    /** One point: a ring, filled while linked. */
    private static class NodeView extends View {
        final int number;
        boolean highlighted;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        NodeView(Context context, int number) {
            super(context);
            this.number = number;
            mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
            mPaint.setColor(highlighted ? HIGHLIGHT_COLOR : NORMAL_COLOR);
            mPaint.setStyle(highlighted ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        }
    }
}
