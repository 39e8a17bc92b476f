package com.zenmelia.zenmelia.common.widget.staggered;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid layout manager of the search results' video tab.
 */
public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Adds no behaviour; both arguments go to StaggeredGridLayoutManager unchanged.
     */
    public CustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
