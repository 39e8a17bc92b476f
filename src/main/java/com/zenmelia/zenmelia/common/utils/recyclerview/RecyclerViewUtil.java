package com.zenmelia.zenmelia.common.utils.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scrolling a list so that an item comes to its top.
 */
public class RecyclerViewUtil {

    /**
     * Scrolls smoothly so that the item at position n is the first one shown: an item above the
     * visible ones or below them is scrolled to, a visible one is moved up to the top.
     */
    public static void smoothMoveToPosition(RecyclerView recyclerView, int n) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers cannot report visible positions, so they only get the plain
        // scroll.
        if (!(manager instanceof LinearLayoutManager)) {
            recyclerView.smoothScrollToPosition(n);
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (n <= first || n > last) {
            recyclerView.smoothScrollToPosition(n);
        } else {
            // Visible items are the children in order from first, so n - first is the child index:
            // first 5 and n 8 use child 3. Scrolling by its top brings it to the list's top.
            int top = recyclerView.getChildAt(n - first).getTop();
            recyclerView.smoothScrollBy(0, top);
        }
    }
}
