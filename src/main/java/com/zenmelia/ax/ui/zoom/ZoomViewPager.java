/*
 * Passes both constructors through to the shared zoom pager, so layouts that name this class still
 * inflate it.
 */
package com.zenmelia.ax.ui.zoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older image viewer's name of {@link com.zenmelia.ax.commons.zoom.ZoomViewPager}.
 */
public class ZoomViewPager extends com.zenmelia.ax.commons.zoom.ZoomViewPager {

    public ZoomViewPager(Context context) {
        super(context);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
