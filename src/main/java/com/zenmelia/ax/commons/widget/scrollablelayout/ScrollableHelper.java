package com.zenmelia.ax.commons.widget.scrollablelayout;

import android.view.View;
import android.widget.AdapterView;

/**
 * Knows the scrollable view of the page now shown (through its container) and tells whether it
 * is scrolled to its top, which decides whether a pull moves the outer layout or the list.
 */
public class ScrollableHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    /**
     * A page that holds a scrollable view (a list, a scroll view, a web view).
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        if (mCurrentScrollableContainer == null) {
            return null;
        }
        return mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * True when the current scrollable view shows its first line (or when there is none).
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            // With no container, the outer layout treats the content as already at its top.
            return true;
        }
        if (scrollableView instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) scrollableView;
            if (adapterView.getChildCount() == 0) {
                return true;
            }
            View first = adapterView.getChildAt(0);
            // Lists count as at the top only when position 0 shows and its top is not above the
            // padding. Other views use canScrollVertically(-1).
            return adapterView.getFirstVisiblePosition() == 0 && first.getTop() >= adapterView.getPaddingTop();
        }
        return !scrollableView.canScrollVertically(-1);
    }
}
