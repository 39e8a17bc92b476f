/*
 * Callback for a click on a photo cell, with its position and a showCamera flag.
 */
package com.zenmelia.zenmelia.common.widget.richeditor.event;

import android.view.View;

public interface OnPhotoClickListener {

    void onClick(View view, int position, boolean showCamera);
}
