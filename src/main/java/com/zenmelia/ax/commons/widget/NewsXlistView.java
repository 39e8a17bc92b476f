/*
 * XListView that looks at raw touch moves before the list handles them and tells a listener the
 * scroll direction each time the finger travels more than the touch slop from the last reference
 * point. The event is always handed on to the list afterwards, so scrolling itself is unchanged.
 */
package com.zenmelia.ax.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zenmelia.ax.commons.widget.xlistview.XListView;

/**
 * The XListView of a news or video page (article header plus comments), which also reports
 * the direction the user scrolls: onScrollDown while the finger moves up (towards the end of
 * the list), onScrollUp while it moves down.
 */
public class NewsXlistView extends XListView {

    public interface OnScrollDirectionListener {
        void onScrollUp();

        void onScrollDown();
    }

    private OnScrollDirectionListener mDirectionListener;
    /**
     * Minimum travel in pixels, scaled to the screen, before a move counts as a direction.
     */
    private final int mTouchSlop;
    /**
     * Reference y for the next direction test; set on down and moved each time the slop is passed.
     */
    private float mLastTouchY;

    public NewsXlistView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NewsXlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener listener) {
        this.mDirectionListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastTouchY;
                // Example: with a slop of 8 px, a finger at y=100 moving to y=90 gives dy=-10, so
                // onScrollDown fires and the reference becomes 90; a later move to 95 (dy=5)
                // reports nothing.
                if (Math.abs(dy) > mTouchSlop) {
                    if (mDirectionListener != null) {
                        if (dy < 0) {
                            mDirectionListener.onScrollDown();
                        } else {
                            mDirectionListener.onScrollUp();
                        }
                    }
                    // Moving the reference even with no listener means each report needs a fresh
                    // slop of travel, so a long drag reports many times, not once.
                    mLastTouchY = ev.getY();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
