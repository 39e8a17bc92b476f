/*
 * Only passes both constructors through to the shared scrollable layout, so layout files that name
 * this class still inflate it.
 */
package com.zenmelia.ax.ui.froum.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older name of {@link com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableLayout}.
 */
public class ScrollableLayout extends com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableLayout {

    public ScrollableLayout(Context context) {
        super(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
