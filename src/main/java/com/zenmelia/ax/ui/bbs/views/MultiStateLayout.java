package com.zenmelia.ax.ui.bbs.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older name of {@link com.zenmelia.ax.commons.widget.MultiStateLayout}; the layouts shared
 * by the old and the new forum screens declare this one, so both kinds of screen can cast it.
 */
public class MultiStateLayout extends com.zenmelia.ax.commons.widget.MultiStateLayout {

    /**
     * Adds nothing: each constructor only passes through, so XML can inflate the view with or
     * without a style.
     */
    public MultiStateLayout(Context context) {
        super(context);
    }

    public MultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
