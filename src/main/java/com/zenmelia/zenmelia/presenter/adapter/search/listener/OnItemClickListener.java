/*
 * Callback for a clicked list item, given the clicked view and the item's position.
 */
package com.zenmelia.zenmelia.presenter.adapter.search.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int pos);
}
