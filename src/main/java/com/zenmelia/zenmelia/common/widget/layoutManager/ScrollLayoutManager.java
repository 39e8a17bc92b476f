package com.zenmelia.zenmelia.common.widget.layoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmelia.zenmelia.common.widget.layoutManager.listener.OnViewPagerListener;

/**
 * LinearLayoutManager that pages like a ViewPager: each fling or drag snaps to one full page, and
 * the listener hears when a page is selected, when a page leaves the screen and when the first
 * page has been laid out.
 */
public class ScrollLayoutManager extends LinearLayoutManager {

    /**
     * Makes each fling or drag stop on one full page; attached when the manager joins a
     * RecyclerView.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Sign of the last scroll: at or above 0 when moving to the next page, below 0 when moving
     * back.
     */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // The first child attached means the list has its first page on screen.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener != null) {
                        // True when leaving forward, from the sign of the last scroll. The
                        // position is read while the view is still attached.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept only to check that the manager is attached when the scroll state changes.
        mRecyclerView = view;
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has
        // another OnFlingListener set.
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildListener);
        mRecyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A page counts as selected once the scroll has settled on it.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null && mRecyclerView != null) {
            // Null when there are no children, and then nothing is reported.
            View snapView = mSnapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // The flag is true for the last item: page 9 of 10 items.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Set before scrolling, since children detached during this scroll read it in
        // onChildViewDetachedFromWindow.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
