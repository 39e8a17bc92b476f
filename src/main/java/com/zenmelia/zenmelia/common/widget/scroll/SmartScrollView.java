package com.zenmelia.zenmelia.common.widget.scroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * NestedScrollView that reports reaching its top or bottom edge, and the start and end of a
 * scroll, to an ISmartScrollChangedListener.
 */
public class SmartScrollView extends NestedScrollView {

    /**
     * A scroll counts as ended when the position has not changed for this long.
     */
    private static final int SCROLL_END_DELAY = 100;

    private ISmartScrollChangedListener mSmartScrollChangedListener;
    /**
     * True from the first scroll change until SCROLL_END_DELAY ms pass without another.
     */
    private boolean isScrolling = false;

    private final Runnable mScrollEndCheck = new Runnable() {
        @Override
        public void run() {
            // Clearing it lets the next scroll change report a new onScrollStart.
            isScrolling = false;
            if (mSmartScrollChangedListener != null) {
                mSmartScrollChangedListener.onScrollEnd();
            }
        }
    };

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null stops all callbacks; an already posted end check then only clears isScrolling.
     */
    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mSmartScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener nothing is tracked, and isScrolling keeps its value.
        if (mSmartScrollChangedListener == null) {
            return;
        }
        if (!isScrolling) {
            isScrolling = true;
            mSmartScrollChangedListener.onScrollStart();
        }
        // Each change pushes the end check back, so onScrollEnd fires once, 100 ms after the last
        // change.
        removeCallbacks(mScrollEndCheck);
        postDelayed(mScrollEndCheck, SCROLL_END_DELAY);

        // Fires on arriving at the top, not on every change while there.
        if (t == 0 && oldt != 0) {
            mSmartScrollChangedListener.onScrolledToTop();
        }
        View child = getChildAt(0);
        // The bottom is reached when the visible part ends where the content ends.
        if (child != null && t != oldt && t + getHeight() >= child.getMeasuredHeight()) {
            mSmartScrollChangedListener.onScrolledToBottom();
        }
    }

    /**
     * Edge and scroll-phase callbacks of SmartScrollView.
     */
    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScrollStart();

        void onScrollEnd();
    }
}
