/*
 * Selection state over photos: counting, listing, clearing, toggling one photo and testing whether
 * one is selected.
 */
package com.zenmelia.zenmelia.common.widget.richeditor.event;

import com.zenmelia.zenmelia.common.widget.richeditor.entity.Photo;

import java.util.List;

public interface Selectable {

    int getSelectedItemCount();

    List<Photo> getSelectedPhotos();

    void clearSelection();

    void toggleSelection(Photo mData);

    boolean isSelected(Photo photo);
}
