/*
 * Draws one dot per page of the given ViewPager and recolors them when a page is selected.
 * setViewPager builds the dots from the adapter's count and subscribes to page changes; the
 * observer from getDataSetObserver rebuilds them on adapter changes once the caller registers it.
 */
package com.zenmelia.zenmelia.common.widget.circleindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmelia.zenmelia.common.utils.density.DensityUtils;

/**
 * Row of dots under a ViewPager, one per page, with the current page's dot highlighted.
 */
public class CircleIndicator extends LinearLayout {

    /**
     * ARGB colors: the selected dot is fully opaque, the others have a lower alpha.
     */
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_UNSELECTED = 0x80FFFFFF;

    private ViewPager mViewPager;
    /**
     * Dot diameter and the margin on each side, converted from dp when the view is built;
     * neighbouring dots sit 8 dp apart.
     */
    private final int mDotSize = DensityUtils.dp2px(8);
    private final int mDotMargin = DensityUtils.dp2px(4);

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    /**
     * Rebuilds the dots when the pager's adapter changes its page count.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            createDots();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        createDots();
        // Removing first keeps repeated calls from adding the listener twice.
        mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager.addOnPageChangeListener(mPageListener);
    }

    /**
     * The indicator never registers this itself; until it is registered with the adapter, page
     * count changes leave the dots as they were.
     */
    public DataSetObserver getDataSetObserver() {
        return mDataSetObserver;
    }

    private void createDots() {
        // Starts from an empty row each time, so a rebuild never leaves stale dots.
        removeAllViews();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(mDotSize, mDotSize);
            params.leftMargin = mDotMargin;
            params.rightMargin = mDotMargin;
            addView(dot, params);
        }
        // A current position past the last dot highlights none.
        selectDot(mViewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A fresh oval per dot, so no two dots share one drawable's color.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
            getChildAt(i).setBackground(circle);
        }
    }
}
