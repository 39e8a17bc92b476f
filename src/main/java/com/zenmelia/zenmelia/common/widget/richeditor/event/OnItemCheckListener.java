/*
 * Callback for checking a photo at a position, given the new check state and the current selection
 * count.
 */
package com.zenmelia.zenmelia.common.widget.richeditor.event;

import com.zenmelia.zenmelia.common.widget.richeditor.entity.Photo;

public interface OnItemCheckListener {

    boolean OnItemCheck(int position, Photo item, boolean isCheck, int selectedItemCount);
}
