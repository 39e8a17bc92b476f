/*
 * Adapter base that lays sections out as one flat list: each section takes one header position
 * followed by its item positions. Every flat lookup walks the sections from the first, adding
 * getCountForSection(i) + 1 until it reaches the position, so each call costs time in proportion
 * to the section count. Subclasses supply only per-section counts, items, ids and views; the final
 * methods map flat positions onto them.
 */
package com.zenmelia.ax.commons.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a list cut into sections, each a header row followed by its item rows, for
 * {@link PinnedHeaderListView}. A subclass gives the sections and their rows; the flat list
 * positions are worked out here.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    /**
     * Two view types keep headers and items in separate recycle pools, so a convertView passed to
     * getItemView or getSectionHeaderView is of the matching kind.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 counts the section header. Example: sections of 2 and 3 items give
            // (2+1)+(3+1) = 7 positions.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        return getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * The section of a flat list position.
     */
    @Override
    public final int getSectionForPosition(int position) {
        // Example with sections of 2 and 3 items: section 0 spans positions 0 to 2 and section 1
        // spans 3 to 6, so position 4 returns 1.
        int sectionStart = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int sectionEnd = sectionStart + getCountForSection(i) + 1;
            if (position >= sectionStart && position < sectionEnd) {
                return i;
            }
            sectionStart = sectionEnd;
        }
        // A position outside every section falls back to section 0.
        return 0;
    }

    /**
     * The row within its section of a flat list position; -1 for a section header.
     */
    public int getPositionInSectionForPosition(int position) {
        int sectionStart = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int sectionEnd = sectionStart + getCountForSection(i) + 1;
            if (position >= sectionStart && position < sectionEnd) {
                // One is subtracted for the header row: in section 1 (start 3), position 4 gives
                // 0, the first item, and position 3 gives -1.
                return position - sectionStart - 1;
            }
            sectionStart = sectionEnd;
        }
        // A position outside every section gives 0.
        return 0;
    }

    @Override
    public final boolean isSectionHeader(int position) {
        int sectionStart = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // Once the position lies before the next section's start it is inside an earlier
            // section's items, so it is not a header.
            if (position == sectionStart) {
                return true;
            } else if (position < sectionStart) {
                return false;
            }
            sectionStart += getCountForSection(i) + 1;
        }
        // Positions past the end are not headers.
        return false;
    }
}
