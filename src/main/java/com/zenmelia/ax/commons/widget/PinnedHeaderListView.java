/*
 * List of a sectioned adapter that draws a copy of the current section's header over its top edge.
 * The view registers itself as its own scroll listener, so each scroll finds the section of the
 * first visible row, builds and measures that section's header when the section changes, and works
 * out how far the next visible header pushes it up; dispatchDraw then paints it over the rows at
 * that offset. An outside scroll listener is stored aside and still gets every callback first.
 */
package com.zenmelia.ax.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView of a {@link SectionedBaseAdapter} whose current section header stays pinned at the
 * top while its rows scroll under it; the next header pushes it away.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Contract the list needs from its adapter; positions are adapter positions, not counting list
     * header views.
     */
    public interface PinnedSectionedHeaderAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getCount();
    }

    /**
     * Click listener that tells section header taps from row taps, with the row's section and
     * its position in that section.
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Turns the raw list position into an adapter position by removing list header views; taps
         * on those, on footers, or with no sectioned adapter are dropped. Example: with one header
         * view, raw 4 becomes position 3.
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            PinnedHeaderListView listView = (PinnedHeaderListView) adapterView;
            int position = rawPosition - listView.getHeaderViewsCount();
            // Uses the adapter as kept by this list's setAdapter; any adapter that is not a
            // SectionedBaseAdapter leaves it null, so every tap is ignored.
            SectionedBaseAdapter adapter = listView.mAdapter;
            if (adapter == null || position < 0 || position >= adapter.getCount()) {
                return;
            }
            int section = adapter.getSectionForPosition(position);
            if (adapter.isSectionHeader(position)) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, adapter.getPositionInSectionForPosition(position), id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }

    /**
     * Set only when the adapter given to setAdapter is a SectionedBaseAdapter; null turns off both
     * pinning and the sectioned click handling.
     */
    private SectionedBaseAdapter mAdapter;
    /**
     * Header view built only for pinning, not one of the list's children; it is drawn by hand in
     * dispatchDraw.
     */
    private View mCurrentHeader;
    /**
     * -1 means no header yet, which forces a fresh header on the next scroll.
     */
    private int mCurrentSection = -1;
    /**
     * Vertical shift of the pinned header, zero or negative, applied when it is drawn.
     */
    private float mHeaderOffset;
    private OnScrollListener mOnScrollListener;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Registers through super because this class's setOnScrollListener only stores an outside
        // listener and attaches nothing to the list.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        // Clearing the pinned state makes the next scroll build a header from the new adapter
        // instead of keeping one from the old.
        mCurrentHeader = null;
        mCurrentSection = -1;
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(PinnedHeaderListView.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Does not call super: the list's real scroll listener stays this view, and onScroll and
        // onScrollStateChanged pass each call on to l.
        mOnScrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        int position = firstVisibleItem - getHeaderViewsCount();
        // No pinned header when there is no sectioned adapter or no rows, or while the first
        // visible child is a list header view.
        if (mAdapter == null || mAdapter.getCount() == 0 || position < 0 || visibleItemCount == 0) {
            mCurrentHeader = null;
            mHeaderOffset = 0;
            return;
        }
        int section = mAdapter.getSectionForPosition(position);
        // A new header view is created only when the section changes, and it is made with no
        // convertView.
        if (section != mCurrentSection || mCurrentHeader == null) {
            mCurrentHeader = mAdapter.getSectionHeaderView(section, null, this);
            mCurrentSection = section;
            measureHeader();
        }
        mHeaderOffset = 0;
        // Searches the visible rows below the first for the next section header; only the first
        // one found matters. Example: the pinned header is 40 px tall and the next header row's
        // top is at 25 px, so the offset is 25 - 40 = -15 and the pinned header is drawn 15 px
        // higher, as if pushed.
        for (int i = 1; i < visibleItemCount && i < getChildCount(); i++) {
            int p = position + i;
            if (p < mAdapter.getCount() && mAdapter.isSectionHeader(p)) {
                View next = getChildAt(i);
                float headerBottom = mCurrentHeader.getMeasuredHeight();
                if (next.getTop() < headerBottom) {
                    mHeaderOffset = next.getTop() - headerBottom;
                }
                break;
            }
        }
        // Redraws so dispatchDraw paints the header at its new offset.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private void measureHeader() {
        if (mCurrentHeader == null) {
            return;
        }
        // The width is the list's inner width, so the header lines up with the rows; its height is
        // whatever it asks for.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mCurrentHeader.measure(widthSpec, heightSpec);
        // A view with no parent is not laid out by anyone else, so it is laid out here at the
        // origin; dispatchDraw places it with a canvas translation.
        mCurrentHeader.layout(0, 0, mCurrentHeader.getMeasuredWidth(), mCurrentHeader.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rows are drawn first so the header covers them.
        super.dispatchDraw(canvas);
        if (mCurrentHeader != null && mAdapter != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), mHeaderOffset);
            // Clipping to the header's measured height keeps it from drawing past its bottom.
            canvas.clipRect(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
            mCurrentHeader.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
