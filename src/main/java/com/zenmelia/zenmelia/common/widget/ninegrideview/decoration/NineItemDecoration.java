package com.zenmelia.zenmelia.common.widget.ninegrideview.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gaps of margin px between the columns of a grid (none at its left and right edges) and half a
 * gap above and below each cell. Rows that span the whole grid (the list's header and footer) get
 * no gap when there is more than one column.
 */
public class NineItemDecoration extends RecyclerView.ItemDecoration {

    private int mMargin;
    private int mSpanCount;

    public NineItemDecoration(int margin, int spanCount) {
        mMargin = margin;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without grid layout params there is no span index, and a span count of 0 would divide by
        // zero, so such cells get no offsets.
        if (!(params instanceof GridLayoutManager.LayoutParams) || mSpanCount <= 0) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) params;
        // With one column every cell spans the whole grid, so the skip applies only when there are
        // more columns.
        if (mSpanCount > 1 && lp.getSpanSize() >= mSpanCount) {
            return;
        }
        int column = lp.getSpanIndex();
        // Each cell gives up the same total width, so all columns stay equally wide.
        outRect.left = column * mMargin / mSpanCount;
        // With margin 12 and 3 columns: column 0 gets 0 + 8, column 1 gets 4 + 4, column 2 gets 8
        // + 0.
        outRect.right = mMargin - (column + 1) * mMargin / mSpanCount;
        // Two half gaps make one full gap between rows; the first row's top and the last row's
        // bottom get a half gap too.
        outRect.top = mMargin / 2;
        outRect.bottom = mMargin / 2;
    }
}
