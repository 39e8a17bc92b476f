package com.zenmelia.ax.commons.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the content below it
 * scrolls: dragging up first moves the whole layout until the header is gone (less the overplus
 * that stays visible, e.g. a title bar), then the content's list scrolls ("sticked"); dragging
 * down scrolls the list back to its top first and then brings the header back.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private OnScrollListener onScrollListener;

    private int maxY = 0;
    private int overplus = 0;
    private int touchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Height in pixels of the header part that stays visible when sticked.
     */
    public void setOverplus(int overplus) {
        this.overplus = overplus;
        requestLayout();
    }

    /**
     * True when the header is scrolled away as far as it goes.
     */
    public boolean isSticked() {
        // With maxY 0 the layout is never sticked. Up drags then scroll it by nothing, because
        // scrollTo clamps to 0.
        return maxY > 0 && getScrollY() >= maxY;
    }

    /**
     * True when a pull-to-refresh may start: the header is fully shown and the list is at its
     * top.
     */
    public boolean canPtr() {
        // The layout must be scrolled fully back to 0 and the list must be at its top.
        return getScrollY() <= 0 && mHelper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            // How far the layout can scroll: a 200 px header with overplus 48 gives 152.
            maxY = Math.max(0, header.getMeasuredHeight() - overplus);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Made taller by maxY so that once scrolled by maxY the content below still fills the
            // visible height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up.
                float deltaY = mLastY - y;
                // The slop is measured from the down point. Once passed, dragging stays on until
                // the next DOWN.
                if (!mDragging && Math.abs(y - mDownY) > touchSlop) {
                    mDragging = true;
                }
                mLastY = y;
                if (mDragging) {
                    boolean up = deltaY > 0;
                    // Up moves the layout until sticked. Down moves it only once the list is back
                    // at its top and some header is hidden.
                    if ((up && !isSticked()) || (!up && getScrollY() > 0 && mHelper.isTop())) {
                        scrollBy(0, (int) deltaY);
                        // The child keeps its gesture; only the layout moves while it scrolls.
                        super.dispatchTouchEvent(ev);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamped to 0..maxY for every scroll, including scrollBy. The listener is called even
        // when the position does not change.
        int target = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, target);
        if (onScrollListener != null) {
            onScrollListener.onScroll(target, maxY);
        }
    }
}
