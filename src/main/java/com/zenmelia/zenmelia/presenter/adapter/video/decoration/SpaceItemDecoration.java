package com.zenmelia.zenmelia.presenter.adapter.video.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.density.DensityUtils;

/**
 * Equal gaps of spaceDp around the cells of a staggered grid: between the columns, at the grid's
 * outer sides and under each cell. Full-span rows (header, footer) get none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpace;

    public SpaceItemDecoration(int spanCount, int spaceDp) {
        mSpanCount = spanCount;
        mSpace = DensityUtils.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
        if (lp.isFullSpan()) {
            return;
        }
        int column = lp.getSpanIndex();
        // Each cell gives up the same total width, so all columns stay equally wide.
        outRect.left = mSpace - column * mSpace / mSpanCount;
        outRect.right = (column + 1) * mSpace / mSpanCount;
        outRect.bottom = mSpace;
    }
}
