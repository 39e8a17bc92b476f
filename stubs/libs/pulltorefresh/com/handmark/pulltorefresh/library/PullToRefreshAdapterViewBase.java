/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase
 * (Android-PullToRefresh 2.1.1, served only as an apklib): the adapter and item clicks of a list
 * or grid inside a PullToRefreshBase.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** The stand-in draws no pull indicators, so there is nothing to show or hide. */
    public void setShowIndicator(boolean showIndicator) {
    }
}
