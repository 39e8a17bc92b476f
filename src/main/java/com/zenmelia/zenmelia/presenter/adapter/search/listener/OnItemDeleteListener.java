/*
 * Callback for deleting a list item, given the view and the item's position.
 */
package com.zenmelia.zenmelia.presenter.adapter.search.listener;

import android.view.View;

public interface OnItemDeleteListener {
    void onItemDelete(View view,int position);
}
